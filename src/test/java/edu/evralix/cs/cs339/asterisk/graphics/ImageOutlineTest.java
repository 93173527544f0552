/*
 * Checks that an ImageOutline gives a phys2d polygon of at most eight vertices and a centroid that
 * bound the expected rectangle, for a whole image, for one sprite-sheet frame and for an image
 * opaque to its border.
 */
package edu.evralix.cs.cs339.asterisk.graphics;

import static org.junit.jupiter.api.Assertions.*;

import net.phys2d.math.Vector2f;

import org.junit.jupiter.api.Test;

public class ImageOutlineTest
{
	/**
	 * Checks that the outline is the opaque rectangle from (left, top) to (right, bottom), with a
	 * few vertices and its centroid well inside.
	 */
	private static void assertRectangle(ImageOutline outline, int left, int top, int right, int bottom)
	{
		// The vertices are taken at the origin with no rotation, and the test reads them as
		// relative to the centroid, so adding the centroid puts them back in image pixels before
		// the bounding box is formed.
		Vector2f[] vertices = outline.getPhys2DPolygon().getVertices(new Vector2f(), 0);
		org.newdawn.slick.geom.Vector2f centroid = outline.getCentroid();
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for(Vector2f v : vertices)
		{
			minX = Math.min(minX, v.x + centroid.x);
			minY = Math.min(minY, v.y + centroid.y);
			maxX = Math.max(maxX, v.x + centroid.x);
			maxY = Math.max(maxY, v.y + centroid.y);
		}
		
		assertTrue(vertices.length <= 8, vertices.length + " vertices");
		assertEquals(left, minX, 0.01);
		assertEquals(top, minY, 0.01);
		assertEquals(right, maxX, 0.01);
		assertEquals(bottom, maxY, 0.01);
		// Integer division sets the margins: for the letter, 397 / 4 = 99, so the centroid's x
		// must lie strictly between 100 and 299.
		assertTrue(centroid.x > left + (right - left) / 4 && centroid.x < right - (right - left) / 4);
		assertTrue(centroid.y > top + (bottom - top) / 4 && centroid.y < bottom - (bottom - top) / 4);
	}
	
	@Test
	public void anImageAndASpriteSheetFrameGiveTheirOpaqueRectangle() throws Exception
	{
		assertRectangle(new ImageOutline("levels/level2/letter.png"), 1, 1, 398, 498);
		assertRectangle(new ImageOutline("levels/level1/asterisk.png", 62, 0, 62, 62), 17, 11, 44, 50);
	}
	
	@Test
	public void anImageOpaqueUpToItsEdgesIsOutlinedAlongThem() throws Exception
	{
		assertRectangle(new ImageOutline("levels/test/edge.png"), 0, 0, 9, 7);
	}
}
