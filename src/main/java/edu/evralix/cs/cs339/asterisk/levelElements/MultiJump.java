package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * A MultiJump is a sprite that allows the protagonist to jump repeatedly after
 * making contact with it
 */
public class MultiJump extends PowerUp
{
	/**
	 * MultiJump constructor
	 * @param drawableObject: the image displayed for the MultiJump
	 * @param x: the x-coordinate of the MultiJump's location
	 * @param y: the y-coordinate of the MultiJump's location
	 * @param soundFile: name of the sound file that plays when the protagonist picks up the MultiJump
	 * @throws SlickException
	 */
	public MultiJump(DrawableObject drawableObject, float x, float y, String soundFile) throws SlickException
	{	
		// The mass is 2 and the position is centroid-adjusted, as for every PowerUp. A bad sound
		// file throws SlickException here.
		super(drawableObject, x, y, soundFile);
	}
	
	/**
	 * Implements the LevelElementVisitor accept method to call the MultiJump visitor
	 */
	public void accept(LevelElementVisitor v, Level level)
	{
		// This selects the visitor's MultiJump overload, which Protagonist routes to the same
		// handler as below.
		v.visit(this, level);
	}
	
	/**
	 * Implements the LevelElementsVisitor visit method to allow the protagonist to jump
	 * repeatedly
	 */
	public void visit(Protagonist p, Level level)
	{
		// The handler runs first, then the inherited visit. In LevelElement that inherited visit
		// is empty, so the handler alone sets the protagonist's state.
		CollisionHandler.MultiJumpProtagonistCollision(p, this, level);
		//Call the inherited visit method
		super.visit(p, level);
	}
}
