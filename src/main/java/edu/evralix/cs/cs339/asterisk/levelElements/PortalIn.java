package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * A PortalIn is a portal that swallows up letters when they are over the portal sprite
 */
public class PortalIn extends Portal
{
	//The portalOut to which this portal maps
	PortalOut endPoint = null;
	
	/**
	 * PortalIn constructor
	 * @param fname: the name of the file displayed for the portal
	 * @param x: the x-coordinate of the portal's location
	 * @param y: the y-coordinate of the portal's location
	 * @throws SlickException
	 */
	public PortalIn(String fname, float x, float y) throws SlickException 
	{
		// All portals share the Portal constructor, which fixes the mass at 2 and loads an
		// animated image.
		super(fname, x, y);	
	}
	
	/**
	 * Sets the PortalOut to which this PortalIn maps
	 * @param endPoint: the target PortalOut
	 */
	public void setEndPoint(PortalOut endPoint)
	{
		// endPoint stays null until this is called, and getEndPoint returns null until then.
		this.endPoint = endPoint;
	}
	
	/**
	 * Returns the endPoint of this PortalIn, that is the PortalOut it targets
	 * @return: endPoint
	 */
	public PortalOut getEndPoint()
	{
		return endPoint;
	}
	
	/**
	 * Implements the LevelElementVisitor accept method to call the PortalIn's visitor
	 */
	public void accept(LevelElementVisitor v, Level level)
	{
		// This selects the visitor's PortalIn overload. Protagonist calls the same handler as
		// visit(Protagonist) below.
		v.visit(this, level);
	}
	
	/**
	 * PortalIn will not visit a Letter
	 */
	public void visit(Letter l, Level level)
	{	
	}
	
	/**
	 * Calls the PortalProtagonist CollisionHandler when PortalIn and Protagonist collide
	 */
	public void visit(Protagonist p, Level level)
	{
		// Only the protagonist triggers the portal handler here. Letters and other PortalIns are
		// ignored by the empty overloads.
		CollisionHandler.PortalProtagonistCollision(p, this, level);
	}
	
	/**
	 * PortalIn will not visit a PortalIn
	 */
	public void visit(PortalIn p, Level level)
	{	
	}

}
