package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * A Health is a sprite that heals the protagonist when initiating contact
 */
public class Health extends PowerUp
{
	/**
	 * Health constructor
	 * @param drawableObject: the image displayed for the Health powerup
	 * @param x: the x-coordinate of the Health's location
	 * @param y: the y-coordinate of the Health's location
	 * @param soundFile: the name of the sound file played when the Health powerup is picked up
	 * @throws SlickException
	 */
	public Health(DrawableObject drawableObject, float x, float y, String soundFile) throws SlickException 
	{
		// The pickup sound is loaded in the PowerUp constructor. A missing or unreadable sound
		// file therefore makes this constructor throw SlickException.
		super(drawableObject, x, y, soundFile);
	}
	
	/**
	 * Implements the LevelElementsVisitor accept method to call the Health visitor
	 */
	public void accept(LevelElementVisitor v, Level level) 
	{
		// This selects the visitor's Health overload. Elements that do not override it fall back
		// to LevelElement's empty default and ignore the contact.
		v.visit(this, level);
	}
	
	/**
	 * Implements the LevelElementsVisitor visit method to heal the protagonist
	 */
	public void visit(Protagonist p, Level level)
	{
		//Calls collisionHandler to handle Health and Protagonist interaction
		CollisionHandler.HealthProtagonistCollision(p, this, level);
		//Calls the inherited visit method
		super.visit(p, level);
	}
}
