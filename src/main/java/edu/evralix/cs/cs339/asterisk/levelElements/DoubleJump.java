package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * A DoubleJump is a sprite that allows the protagonist to double jump when making contact with it.
 */
public class DoubleJump extends PowerUp
{
	/**
	 * DoubleJump constructor
	 * @param drawableObject: the image displayed for the DoubleJump
	 * @param x: the x-coordinate of the DoubleJump's location
	 * @param y: the y-coordinate of the DoubleJump's location
	 * @param soundFile: the name of the sound file played when the DoubleJump is picked up
	 * @throws SlickException
	 */
	public DoubleJump(DrawableObject drawableObject, float x, float y, String soundFile) throws SlickException 
	{
		// Like every PowerUp, the given x and y are treated as the image's top-left corner.
		// PowerUp moves the body to that point plus the outline's centroid.
		super(drawableObject, x, y, soundFile);
	}
	
	/**
	 * Implements the LevelElementsVisitor accept method to call the DoubleJump's visitor
	 */
	public void accept(LevelElementVisitor v, Level level) 
	{
		// Passing this as a DoubleJump selects the visitor's DoubleJump overload. The Protagonist
		// overload calls the same handler that visit(Protagonist) does, so either side of the
		// contact reaches it.
		v.visit(this, level);
	}
	
	/**
	 * Implements the LevelElementsVisitor visit method to grant the protagonist the double jump ability
	 */
	public void visit(Protagonist p, Level level)
	{
		//Calls collisionHandler to handle DoubleJump and Protagonist interaction
		CollisionHandler.DoubleJumpProtagonistCollision(p, this, level);
	}
}
