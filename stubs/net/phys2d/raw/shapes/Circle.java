/*
 * Stand-in for phys2d written for this game: a circle. The game only holds one until it gives
 * each body its polygon, so the world does not collide circles.
 */
package net.phys2d.raw.shapes;

public class Circle extends Shape
{
	private float radius;
	
	public Circle(float radius)
	{
		this.radius = radius;
	}
}
