/*
 * Stand-in for phys2d written for this game: it only keeps its arguments, since the World checks
 * every pair of bodies.
 */
package net.phys2d.raw.strategies;

public class QuadSpaceStrategy
{
	private int maxInSpace;
	private int maxLevels;
	
	public QuadSpaceStrategy(int maxInSpace, int maxLevels)
	{
		this.maxInSpace = maxInSpace;
		this.maxLevels = maxLevels;
	}
}
