/*
 * Plays the level reached from the menu. Play starts the game, enters play with Space and lets the
 * asterisk settle for 40 frames. Most tests call only() first so that no gun fires, then place the
 * asterisk against an element and run a frame to make them touch.
 */
package edu.evralix.cs.cs339.asterisk.states;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static edu.evralix.cs.cs339.asterisk.states.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import edu.evralix.cs.cs339.asterisk.levelElements.PortalIn;
import edu.evralix.cs.cs339.asterisk.levelElements.Shoot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

public class PlayTest
{
	@Test
	public void escapeDuringPlayGoesToTheMenuAndPlayGoesBackToTheSameGame() throws Exception
	{
		Play play = new Play();
		play.game.keyPressed(Input.KEY_RIGHT, ' ');
		frames(play.game, 30);
		play.game.keyReleased(Input.KEY_RIGHT, ' ');
		float x = play.asterisk.getPosition().getX();
		
		press(play.game, Input.KEY_ESCAPE);
		assertEquals(MenuState.getEID(), play.game.getCurrentStateID());
		press(play.game, Input.KEY_SPACE);
		assertEquals(GameState.getEID(), play.game.getCurrentStateID());
		// The Escape and Space presses each run one more update, so a drift of up to 15 px is
		// allowed.
		assertEquals(x, play.asterisk.getPosition().getX(), 15);
	}
	
	@Test
	public void losingTheLastLifeFadesOutToTheGameOverScreen() throws Exception
	{
		Play play = new Play();
		for(int i = 0; i < 4; i++)
		{
			// Four perishes bring the lives from 5 to 1, so the fourth injury below costs the last
			// life.
			play.asterisk.perish();
		}
		String out = printed(() -> {
			for(int i = 0; i < 4; i++)
			{
				pause();
				play.asterisk.injure();
			}
		});
		assertTrue(out.contains("GAME OVER."));
		
		frames(play.game, 120);
		assertEquals(GameState.getEID(), play.game.getCurrentStateID());
		frames(play.game, 10);
		// The switch to the game-over state comes between 120 and 130 frames, that is 1920 to 2080
		// ms of game time.
		assertEquals(GameOverState.getEID(), play.game.getCurrentStateID());
		assertEquals(0, pixel(play.game, 20, 700) & 0xf0f0f0); // the fade-in starts black
		frames(play.game, 320);
		assertEquals(0xdfe8f2, pixel(play.game, 20, 700));
		assertEquals(0x8f1f1f, pixel(play.game, 300, 100));
		assertEquals(0x202020, pixel(play.game, 600, 320));
		
		String bye = printed(() -> assertEquals(0, exitStatus(() -> play.game.keyPressed(Input.KEY_ESCAPE, ' '))));
		assertEquals("Peace out, brah.\n", bye);
	}
	
	@Test
	public void playLoadsTheLevelAndPutsTheAsteriskOnItsStart() throws Exception
	{
		Play play = new Play();
		
		assertEquals(60 + play.centroid.x, play.asterisk.getPosition().getX(), 0.01);
		// The point 50 px below the asterisk's image top rests at 301, within 1.5.
		assertEquals(301, play.asterisk.getPosition().getY() + 50 - play.centroid.y, 1.5);
		Panzer panzer = play.find("enemies", Panzer.class);
		assertEquals(1500 + panzer.getDrawableObject().currentCentroid().x, panzer.getPosition().getX(), 0.01);
		assertEquals(-6 + panzer.getDrawableObject().currentCentroid().y, panzer.getPosition().getY(), 0.01);
		List<?> enemies = field(play.level, "enemies");
		assertEquals("[Panzer, FlakGun, MachineGun, Cannon, Dot, A, Bomber]", names(enemies));
		assertEquals("[Shoot, Health, DoubleJump, MultiJump]", names(field(play.level, "powerUps")));
		assertEquals("[PortalOut, PortalIn]", names(field(play.level, "portals")));
		// The low point is at 1014; the fall test later places the asterisk below it, at 1100.
		assertEquals(1014, play.level.getCurrentLowPoint(), 1);
		assertTrue(play.world.getBodies().containsAll(enemies));
	}
	
	private static String names(List<?> elements)
	{
		return elements.stream().map(e -> e.getClass().getSimpleName()).toList().toString();
	}
	
	@Test
	public void arrowsRunAndSpaceJumpsOnlyOnceUntilTheAsteriskLands() throws Exception
	{
		Play play = new Play();
		play.only();
		
		play.game.keyPressed(Input.KEY_LEFT, ' ');
		frames(play.game, 5);
		play.game.keyReleased(Input.KEY_LEFT, ' ');
		assertTrue(play.asterisk.getVelocity().getX() < 0);
		press(play.game, Input.KEY_SPACE);
		float rising = play.asterisk.getVelocity().getY();
		assertTrue(rising < -25);
		press(play.game, Input.KEY_SPACE);
		// Upward speed is negative, so a larger y means the second Space added no jump and gravity
		// slowed the rise.
		assertTrue(play.asterisk.getVelocity().getY() > rising);
		
		play.game.keyPressed(Input.KEY_RIGHT, ' ');
		frames(play.game, 40);
		assertEquals(60, play.asterisk.getVelocity().getX(), 2);
		play.game.keyReleased(Input.KEY_RIGHT, ' ');
		frames(play.game, 60);
		assertEquals(0, play.asterisk.getVelocity().getY(), 0.01);
		pause();
		// The jump guard counts real time, which the simulated frames need not fill, so the sleep
		// and one more frame let the landing count before the next jump.
		frames(play.game, 1);
		press(play.game, Input.KEY_SPACE);
		assertTrue(play.asterisk.getVelocity().getY() < -25);
	}
	
	@Test
	public void aPowerUpGivesItsGiftVanishesAndComesBackAfterAnInjury() throws Exception
	{
		Play play = new Play();
		play.only();
		Shoot shoot = play.find("powerUps", Shoot.class);
		
		play.place(257, 250);
		frames(play.game, 2);
		// Two frames on the Shoot power-up give 50 ammo and make it the HUD's current power-up.
		// They also take it out of both the world and the level's list until the next injury.
		assertEquals(50, play.asterisk.getAmmo());
		assertSame(shoot.getDrawableObject(), field(play.level.hud, "currentPowerUp"));
		assertFalse(play.world.getBodies().contains(shoot));
		assertNull(play.find("powerUps", Shoot.class));
		
		pause();
		play.asterisk.injure();
		assertTrue(play.world.getBodies().contains(shoot));
		assertSame(shoot, play.find("powerUps", Shoot.class));
	}
	
	@Test
	public void healthUndoesADamageStepAndTheJumpPowerUpsGiveTheirTime() throws Exception
	{
		Play play = new Play();
		play.only();
		pause();
		play.asterisk.injure();
		// Frame 1 of the asterisk's sheet shows one damage step; the health power-up puts it back
		// to frame 0.
		assertEquals(1, frame(play.asterisk));
		
		play.place(4551 - 38, 250);
		frames(play.game, 1);
		assertEquals(0, frame(play.asterisk));
		
		play.place(4701 - 38, 250);
		frames(play.game, 1);
		assertEquals(5, play.asterisk.getDoubleJumpTime());
		Thread.sleep(1010);
		frames(play.game, 1);
		// The double-jump time counts down in real seconds: it reads 5, then 4 after a 1010 ms
		// sleep and one frame.
		assertEquals(4, play.asterisk.getDoubleJumpTime());
		
		play.place(4851 - 38, 250);
		frames(play.game, 1);
		assertEquals(1000, play.asterisk.getMultiJumpTime());
		assertEquals(0, play.asterisk.getDoubleJumpTime());
	}
	
	@Test
	public void thePortalCarriesTheAsteriskToTheNextLine() throws Exception
	{
		Play play = new Play();
		play.only();
		PortalIn portal = play.find("portals", PortalIn.class);
		float dropX = portal.getEndPoint().getDropPoint().x + play.centroid.x;
		
		play.place(5807, 250);
		frames(play.game, 1);
		assertEquals(dropX, play.asterisk.getPosition().getX(), 0.01);
		assertEquals(1, (int) field(field(play.level, "levelText"), "curretLineInt"));
		frames(play.game, 60);
		assertEquals(0, play.asterisk.getVelocity().getY(), 0.01);
		
		play.place(5807, 250);
		frames(play.game, 1);
		assertEquals(5807 + play.centroid.x, play.asterisk.getPosition().getX(), 1);
		pause();
		play.asterisk.injure();
		// Passing the spot a second time does not carry the asterisk, but an injury now sends it
		// to the drop point instead of the level's start.
		assertEquals(dropX, play.asterisk.getPosition().getX(), 0.01);
	}
	
	@Test
	public void injuriesAndFallsSendTheAsteriskBackAndTheFourthCostsALife() throws Exception
	{
		Play play = new Play();
		play.only();
		float startX = play.asterisk.getPosition().getX();
		play.asterisk.setAmmo(50);
		
		// 1100 is below the low point, so the next frame counts this as a fall: back to the start,
		// ammo gone, one damage step.
		play.place(1000, 1100);
		frames(play.game, 1);
		assertEquals(startX, play.asterisk.getPosition().getX(), 0.01);
		assertEquals(0, play.asterisk.getAmmo());
		assertEquals(1, frame(play.asterisk));
		
		for(int damage = 2; damage <= 3; damage++)
		{
			pause();
			play.asterisk.injure();
			assertEquals(damage, frame(play.asterisk));
		}
		play.asterisk.setAmmo(50);
		pause();
		play.asterisk.injure();
		assertEquals(4, play.asterisk.getLives());
		assertEquals(0, frame(play.asterisk));
		// The ammo is set again to show that losing a life clears it too.
		assertEquals(0, play.asterisk.getAmmo());
	}
	
	@Test
	public void aMouseClickTogglesTheFpsCounter() throws Exception
	{
		Play play = new Play();
		
		play.game.mousePressed(0, 10, 10);
		assertTrue(play.state.showFps);
		play.game.mousePressed(1, 10, 10);
		// A press with button 0 turns the counter on, and one with button 1 turns it off.
		assertFalse(play.state.showFps);
	}
}
