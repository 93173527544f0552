/*
 * Groups letters into lines. While loading, addLetter fills a pending line that newLine appends to
 * the closed list; afterwards an index into the closed lines picks the current one for drawing,
 * low-point checks and moveLine. Only closed lines are updated, drawn or returned by toArray.
 */
package edu.evralix.cs.cs339.asterisk.level;

import edu.evralix.cs.cs339.asterisk.levelElements.Letter;

import java.util.LinkedList;

import org.newdawn.slick.Graphics;

public class Text
{
	private LinkedList<Line> lines = new LinkedList<Line>();
	private Line currentLine = new Line();
	private int curretLineInt = 0;
	
	public void addLine(Line line)
	{
		lines.add(line);
	}
	
	public void addLetter(Letter letter)
	{
		currentLine.addLetter(letter);
	}
	
	public void newLine()
	{
		lines.add(currentLine);
		currentLine = new Line();
	}
	
	public void nextLine()
	{
		curretLineInt++;
	}
	
	/**
	 * Returns the closed line at the index, not the pending line being built; with no closed
	 * lines, or an index past the end, it throws IndexOutOfBoundsException.
	 */
	public Line currentLine()
	{
		return lines.get(curretLineInt);
	}
	
	public void update(long deltaMS)
	{
		for(Line l : lines)
		{
			l.update(deltaMS);
		}
	}
	
	public void draw(Graphics graphics)
	{
		lines.get(curretLineInt).render(graphics);
	}
	
	public Letter [] toArray() 
	{
		LinkedList<Letter> ret = new LinkedList<Letter>();
		
		for(Line l : lines)
		{
			for(Letter ls : l.toArray())
			{
				ret.add(ls);
			}
		}
		
		return ret.toArray(new Letter [0]);
	}
}
