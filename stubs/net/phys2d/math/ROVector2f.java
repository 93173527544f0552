/*
 * Stand-in for phys2d written for this game: a read-only view of a 2D vector.
 */
package net.phys2d.math;

public interface ROVector2f
{
	public float getX();
	public float getY();
}
