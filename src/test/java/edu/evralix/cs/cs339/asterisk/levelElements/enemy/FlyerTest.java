/*
 * Updates a flyer twenty times by 16 ms and checks that its y falls every frame and stays above
 * 250. The y is read through the private location vector that the field helper hands back, and the
 * test reads that vector again after each update.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Image;
import org.newdawn.slick.geom.Vector2f;

public class FlyerTest
{
	@Test
	public void aFlyerLaunchedUpwardsRisesEveryFrameInsideItsBand() throws Exception
	{
		display();
		Flyer flyer = new Flyer(0, 300, 50, 100, 90, new Image("sprites/asterisk.png"));
		Vector2f location = field(flyer, "location");
		
		for(int i = 0; i < 20; i++)
		{
			float y = location.y;
			flyer.update(16);
			assertTrue(location.y < y, "frame " + i + ": " + y + " to " + location.y);
		}
		assertTrue(location.y > 250);
	}
}
