/*
 * Stand-in for phys2d written for this game: one contact between two bodies in a step.
 */
package net.phys2d.raw;

public class Arbiter
{
	private Body body1;
	private Body body2;
	
	Arbiter(Body body1, Body body2)
	{
		this.body1 = body1;
		this.body2 = body2;
	}
	
	public Body getBody1()
	{
		return body1;
	}
	
	public Body getBody2()
	{
		return body2;
	}
}
