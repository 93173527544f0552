/*
 * Loads the level in "levels/test" into a game state and reads the level's private lists by
 * reflection. It checks that each record built its element at its place, that an unknown record
 * was reported on standard output, and that every element joined the physics world. Positions are
 * checked at each image's top-left corner.
 */
package edu.evralix.cs.cs339.asterisk.states;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.level.Text;
import edu.evralix.cs.cs339.asterisk.levelElements.Letter;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.PortalIn;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Bomber;

import java.util.List;

import net.phys2d.raw.World;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.geom.Vector2f;

public class LevelFileTest
{
	@Test
	public void eachRecordMakesItsElementAtItsPlaceAndUnknownOnesAndBlankLinesAreSkipped() throws Exception
	{
		display();
		GameState state = new GameState(1024, 768, null);
		state.protagonist = new Protagonist();
		// A lambda cannot assign a local variable, so the level comes out through a one-slot
		// array.
		Level[] level = new Level[1];
		
		String out = printed(() -> level[0] = new Level(state, "levels/test"));
		assertTrue(out.contains("? is an undefined level element.\n"));
		
		Text text = field(level[0], "levelText");
		List<Letter> letters = List.of(text.toArray());
		assertAt(letters.get(0), 0, 300);
		assertAt(letters.get(1), 40, 300);
		assertAt(letters.get(2), 2000, 300);
		// The low point lies 40 below the first letter's body position, which is its top (300)
		// plus its centroid's y.
		assertEquals(300 + 40 + centroid(letters.get(0)).y, level[0].getCurrentLowPoint(), 0.01);
		
		List<LevelElement> powerUps = field(level[0], "powerUps");
		assertEquals("[Shoot, DoubleJump, MultiJump, Health]", powerUps.stream().map(e -> e.getClass().getSimpleName()).toList().toString());
		for(int i = 0; i < 4; i++)
		{
			// The four power-ups sit 50 px apart: their tops are at 261 and their left sides at
			// 100, 150, 200 and 250.
			assertAt(powerUps.get(i), 100 + 50 * i, 261);
		}
		
		List<LevelElement> enemies = field(level[0], "enemies");
		assertEquals("[Panzer, FlakGun, MachineGun, Cannon, Dot, A, Bomber]", enemies.stream().map(e -> e.getClass().getSimpleName()).toList().toString());
		int[] xs = {300, 900, 1400, 1600, 1800, 2100, 2200};
		for(int i = 0; i < xs.length; i++)
		{
			assertAt(enemies.get(i), xs[i], 0);
		}
		Bomber bomber = (Bomber) enemies.get(6);
		assertEquals(2000, bomber.getTrigger().getCenterX(), 0.01);
		assertEquals(100, bomber.getTrigger().getCenterY(), 0.01);
		assertEquals(50, bomber.getTrigger().radius, 0.01);
		
		List<LevelElement> portals = field(level[0], "portals");
		PortalIn portal = (PortalIn) portals.get(1);
		assertAt(portal, 2300, 0);
		// The portals are linked: the list's first entry is the portal's end point, 400 px to its
		// right at 2700.
		assertSame(portals.get(0), portal.getEndPoint());
		assertAt(portal.getEndPoint(), 2700, 0);
		
		state.protagonist.moveToDefaultLocation();
		assertAt(state.protagonist, 10, 200);
		
		World world = field(state, "world");
		assertTrue(world.getBodies().containsAll(letters));
		assertTrue(world.getBodies().containsAll(powerUps));
		assertTrue(world.getBodies().containsAll(enemies));
		assertTrue(world.getBodies().containsAll(portals));
	}
	
	private static Vector2f centroid(LevelElement element) throws Exception
	{
		return field(element, "centroid");
	}
	
	/**
	 * The element's image has its top left corner at (x, y).
	 */
	private static void assertAt(LevelElement element, float x, float y) throws Exception
	{
		// An element's position is its centroid's place, so subtracting the centroid gives the
		// image's top-left corner.
		assertEquals(x, element.getPosition().getX() - centroid(element).x, 0.01);
		assertEquals(y, element.getPosition().getY() - centroid(element).y, 0.01);
	}
}
