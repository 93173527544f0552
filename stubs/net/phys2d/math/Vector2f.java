/*
 * Stand-in for phys2d written for this game: a mutable 2D vector.
 */
package net.phys2d.math;

public class Vector2f implements ROVector2f
{
	public float x;
	public float y;
	
	public Vector2f()
	{
	}
	
	public Vector2f(float x, float y)
	{
		this.x = x;
		this.y = y;
	}
	
	public void set(ROVector2f other)
	{
		x = other.getX();
		y = other.getY();
	}
	
	public float getX()
	{
		return x;
	}
	
	public float getY()
	{
		return y;
	}
}
