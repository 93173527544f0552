/*
 * Checks projectiles and the enemies that fire at or touch the asterisk, in the level that Play
 * reaches from the menu. Each test keeps only the enemies it needs with only(), so no other gun
 * adds projectiles.
 */
package edu.evralix.cs.cs339.asterisk.states;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static edu.evralix.cs.cs339.asterisk.states.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import edu.evralix.cs.cs339.asterisk.TestGame.Drawing;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Bomber;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

public class ShootingTest
{
	@Test
	public void xFiresAFlakToTheRightThatDestroysAPanzer() throws Exception
	{
		Play play = new Play();
		Panzer panzer = play.find("enemies", Panzer.class);
		play.only(panzer);
		play.place(1360, 250);
		
		press(play.game, Input.KEY_X);
		assertTrue(play.projectiles().isEmpty());
		play.asterisk.setAmmo(2);
		press(play.game, Input.KEY_X);
		assertEquals(1, play.asterisk.getAmmo());
		Flak flak = play.find("projectiles", Flak.class);
		assertEquals(80, flak.getVelocity().getX(), 0.01);
		assertTrue(flak.getPosition().getX() > play.asterisk.getPosition().getX() + 20);
		
		frames(play.game, 10);
		assertNull(play.find("enemies", Panzer.class));
		assertFalse(play.world.getBodies().contains(panzer));
		assertTrue(flak.dead());
		assertEquals(0, flak.getVelocity().getX(), 0.01);
		frames(play.game, 8);
		// The dead flak stands still and is gone from the list within 8 more frames.
		assertFalse(play.projectiles().contains(flak));
	}
	
	@Test
	public void aFlakExplodesOnALetterAndOneBelowTheLineIsRemoved() throws Exception
	{
		Play play = new Play();
		play.only();
		// A flak with zero velocity starts at the asterisk's place and explodes on the letter
		// within 20 frames.
		Flak dropped = (Flak) play.asterisk.createProjectile(0, 0);
		play.level.addProjectile(dropped);
		
		frames(play.game, 20);
		assertTrue(dropped.dead());
		frames(play.game, 8);
		assertFalse(play.projectiles().contains(dropped));
		
		Flak below = (Flak) play.asterisk.createProjectile(0, 0);
		below.setPosition(100, 1100);
		play.level.addProjectile(below);
		// A flak below the line, at 1100, is removed with a message within 2 frames.
		assertTrue(printed(() -> frames(play.game, 2)).contains("Removing projectile"));
		assertFalse(play.projectiles().contains(below));
	}
	
	@Test
	public void eachGunFiresAboutOnceASecondInItsOwnDirection() throws Exception
	{
		Play play = new Play();
		Set<LevelElement> seen = new HashSet<LevelElement>();
		List<Double> slopes = new ArrayList<Double>();
		
		// Every gun is kept; the loop stops after 40 frames or once four different flaks have been
		// seen.
		for(int frame = 0; frame < 40 && seen.size() < 4; frame++)
		{
			frames(play.game, 1);
			for(LevelElement flak : play.projectiles())
			{
				if(seen.add(flak))
				{
					// The step after the shot added one frame of gravity (5 x 0.16).
					assertTrue(flak.getVelocity().getX() < 0);
					slopes.add(Math.toDegrees(Math.atan((flak.getVelocity().getY() - 0.8) / flak.getVelocity().getX())));
				}
			}
		}
		slopes.sort(null);
		// With x velocity negative, atan of vy / vx gives each launch angle; the four rounded
		// angles must be -20, -10, 40 and 45 degrees.
		assertEquals(List.of(-20.0, -10.0, 40.0, 45.0), slopes.stream().map(d -> (double) Math.round(d)).toList());
		
		frames(play.game, 55);
		assertTrue(seen.containsAll(play.projectiles()));
		frames(play.game, 15);
		play.projectiles().forEach(seen::add);
		// No new flak appears in the next 55 frames; within 15 more, four new ones appear, for 8
		// in all.
		assertEquals(8, seen.size());
	}
	
	@Test
	public void aFlakOrTouchingAPanzerCannonOrMachineGunInjures() throws Exception
	{
		Play play = new Play();
		Panzer panzer = play.find("enemies", Panzer.class);
		MachineGun gunner = play.find("enemies", MachineGun.class);
		Cannon cannon = play.find("enemies", Cannon.class);
		play.only(panzer, gunner, cannon);
		float startX = play.asterisk.getPosition().getX();
		
		Flak flak = (Flak) play.asterisk.createProjectile(-80, 0);
		play.level.addProjectile(flak);
		frames(play.game, 1);
		assertTrue(flak.dead());
		// A flak sent left at 80 from the asterisk's own place hits it in the first frame, one
		// damage step.
		assertEquals(1, frame(play.asterisk));
		
		int damage = 1;
		for(int leftEdge : new int[] {1501, 3610, 4130})
		{
			pause();
			play.place(leftEdge - 38, 250);
			frames(play.game, 1);
			// The damage frames run 2, 3, then 4 % 4 = 0, since the fourth injury costs a life and
			// resets the sprite; each touch also sends the asterisk back to its start.
			assertEquals(++damage % 4, frame(play.asterisk));
			assertEquals(startX, play.asterisk.getPosition().getX(), 0.01);
		}
	}
	
	@Test
	public void theBomberFliesLeftDroppingBombsOnceTriggered() throws Exception
	{
		Play play = new Play();
		Bomber bomber = play.find("enemies", Bomber.class);
		play.only(bomber);
		frames(play.game, 20);
		assertEquals(0, bomber.getVelocity().getX(), 0.01);
		assertTrue(play.projectiles().isEmpty());
		float y = bomber.getPosition().getY();
		
		play.place(5100, 250);
		frames(play.game, 31);
		assertTrue(bomber.getVelocity().getX() < -20);
		assertEquals(y, bomber.getPosition().getY(), 0.5);
		int bombs = play.projectiles().size();
		// Within 31 frames of the asterisk entering the trigger, the bomber flies left faster than
		// 20 at a steady height and has dropped 2 or 3 bombs.
		assertTrue(bombs >= 2 && bombs <= 3, bombs + " bombs");
		
		bomber.setPosition(-1100, 100);
		frames(play.game, 2);
		// Once far off the level's left side, the bomber is removed within 2 frames.
		assertNull(play.find("enemies", Bomber.class));
		assertFalse(play.world.getBodies().contains(bomber));
	}
	
	@Test
	public void touchingTheDotExplodesItAndItIsGoneSoonAfter() throws Exception
	{
		Play play = new Play();
		Dot dot = play.find("enemies", Dot.class);
		play.only(dot);
		
		play.place(5050 - 38, 250);
		frames(play.game, 1);
		assertEquals(1, frame(dot));
		frames(play.game, 5);
		assertSame(dot, play.find("enemies", Dot.class));
		frames(play.game, 3);
		assertNull(play.find("enemies", Dot.class));
		assertFalse(play.world.getBodies().contains(dot));
		// The touch switches the dot to frame 1. It is still listed 5 frames later and gone after
		// 3 more, and the asterisk takes no damage.
		assertEquals(0, frame(play.asterisk));
	}
	
	@Test
	public void theAFadesInAndCarriesTheAsteriskOnlyWhileItIsSolid() throws Exception
	{
		Play play = new Play();
		A a = play.find("enemies", A.class);
		play.only(a);
		Drawing drawA = g -> { g.translate(-5200, 0); a.render(g); };
		// With the view shifted 5200 px left, window pixel (175, 270) falls on the A's spot, which
		// reads black at the start.
		assertEquals(0x000000, pixel(drawA, 175, 270));
		
		play.place(5350, 150);
		frames(play.game, 40);
		// While the A is not solid, the asterisk falls through it and rests on the line at 301.
		assertEquals(301, play.asterisk.getPosition().getY() + 50 - play.centroid.y, 1.5);
		
		while((long) field(a, "time") < 4000)
		{
			frames(play.game, 1);
		}
		assertEquals(0x7030a0, pixel(drawA, 175, 270));
		play.place(5350, 150);
		frames(play.game, 30);
		// Once the A's time reaches 4000, the pixel shows its colour and the A holds the asterisk
		// up at 242 instead.
		assertEquals(242, play.asterisk.getPosition().getY() + 50 - play.centroid.y, 1.5);
	}
}
