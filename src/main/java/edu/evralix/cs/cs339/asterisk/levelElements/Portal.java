package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.graphics.AnimatedImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * An abstract class that acts as the abstract class for the PortalIn and PortalOut classes
 */
public abstract class Portal extends LevelElement
{
	/**
	 * Portal constructor
	 * @param fname: the name of the portal file
	 * @param x: the x position of the portal
	 * @param y: the y position of the portal
	 * @throws SlickException
	 */
	public Portal(String fname, float x, float y) throws SlickException 
	{
		// Call LevelElement constructor
		super(new AnimatedImage(fname, 300, 300), 2.0f/*Mass*/);
		
		// This must follow super(), because setPosition adds the centroid set by the LevelElement
		// constructor. The given x and y name the image's top-left.
		setPosition(x, y);
	}

	/**
	 * Implements the LevelElementVisitor's accept method to call the Portal's visitor
	 */
	public abstract void accept(LevelElementVisitor v, Level level);
}
