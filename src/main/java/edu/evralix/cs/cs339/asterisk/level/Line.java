/*
 * Holds one row of letters and tracks its low point, the largest y + height among them, starting
 * at 0; Level treats anything below it as a fall. Updating and rendering go through the letters in
 * insertion order.
 */
package edu.evralix.cs.cs339.asterisk.level;

import edu.evralix.cs.cs339.asterisk.levelElements.Letter;

import java.util.LinkedList;

import org.newdawn.slick.Graphics;

public class Line
{
	private LinkedList<Letter> letters = new LinkedList<Letter>();
	private float lowPoint = 0;
	
	public float getLowPoint()
	{
		return this.lowPoint;
	}
	
	/**
	 * For example, a letter at y 100 with height 40 raises lowPoint to 140 unless it is already
	 * higher; letters lying entirely above y 0 leave it at 0.
	 */
	public void addLetter(Letter letter)
	{
		letters.add(letter);
			
		if(letters.getLast().getPosition().getY() + letters.getLast().getHeight() > lowPoint)
		{
			lowPoint = letters.getLast().getPosition().getY() + letters.getLast().getHeight();
		}
		
		System.out.println("low point: " + lowPoint);
	}
	
	public void update(long deltaMS)
	{
		for(Letter l : letters)
		{
			l.update(deltaMS);
		}
	}
	
	public void render(Graphics graphics)
	{
		for(Letter l : letters)
		{
			l.render(graphics);
		}
	}
	
	public Letter[] toArray()
	{
		return letters.toArray(new Letter [0]);
	}
}
