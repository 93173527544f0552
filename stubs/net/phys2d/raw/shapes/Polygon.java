/*
 * Stand-in for phys2d written for this game: a polygon whose vertices are given around the body's
 * position.
 */
package net.phys2d.raw.shapes;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;

public class Polygon extends Shape
{
	private ROVector2f[] vertices;
	
	public Polygon(ROVector2f[] vertices)
	{
		this.vertices = vertices;
	}
	
	/**
	 * The vertices turned by rotation (radians) and moved to position.
	 */
	public Vector2f[] getVertices(ROVector2f position, float rotation)
	{
		float cos = (float) Math.cos(rotation);
		float sin = (float) Math.sin(rotation);
		Vector2f[] result = new Vector2f[vertices.length];
		
		for(int i = 0; i < vertices.length; i++)
		{
			float x = vertices[i].getX();
			float y = vertices[i].getY();
			result[i] = new Vector2f(position.getX() + x * cos - y * sin, position.getY() + x * sin + y * cos);
		}
		
		return result;
	}
}
