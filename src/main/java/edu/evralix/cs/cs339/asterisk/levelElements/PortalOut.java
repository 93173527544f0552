package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Vector2f;

/**
 * A PortalOut is a sprite that shoots the letter that is swallowed up by the matching PortalIn back onto the screen
 */
public class PortalOut extends Portal
{
	//The portal to which this portal maps
	PortalOut endPoint = null;
	
	/**
	 * PortalOut constructor
	 * @param fname: the name of the PortalOut image file
	 * @param x: the x-coordinate of the PortalOut's location
	 * @param y: the y-coordinate of the PortalOut's location
	 * @throws SlickException
	 */
	public PortalOut(String fname, float x, float y) throws SlickException 
	{
		// accept is a no-op, so colliding with a PortalOut never triggers a visit from this side.
		super(fname, x, y);	
	}

	/**
	 * Returns the point at which the letter that is swallowed up by a PortalIn is dropped
	 * back onto the screen
	 * @return: a Vector2f representing the drop site
	 */
	public Vector2f getDropPoint()
	{
		// A new Slick vector is built from the body position on each call. It includes the
		// centroid offset, so it is not the top-left passed to the constructor.
		return(new Vector2f(getPosition().getX(), getPosition().getY()));
	}

	/**
	 * PortalOut does not accept any visitor
	 */
	public void accept(LevelElementVisitor v, Level level)
	{	
	}
}
