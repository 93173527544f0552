package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

/**
 * A shooting powerup allows the player to shoot one or more shots.
 */
public class Shoot extends PowerUp
{
	/**
	 * Shoot Constructor
	 * @param drawableObject: the image displayed for the Shoot
	 * @param x: the x-coordinate of the Shoot's location
	 * @param y: the y-coordinate of the Shoot's location
	 * @param soundFile: the name of the sound files for the Shoot
	 * @throws SlickException
	 */
	public Shoot(DrawableObject drawableObject, float x, float y, String soundFile) throws SlickException
	{	
		// The mass is 2 and the position is centroid-adjusted by PowerUp. A bad sound file throws
		// SlickException here.
		super(drawableObject, x, y, soundFile);
	}
	
	/**
	 * Implements the LevelElementsVisitor accept method to call the Shoot's visitor
	 */
	public void accept(LevelElementVisitor v, Level level)
	{
		// This selects the visitor's Shoot overload, which Protagonist routes to
		// ShootProtagonistCollision.
		v.visit(this, level);
	}
	
	/**
	 * Implements the visit method to give the protagonist a gun.
	 */
	public void visit(Protagonist p, Level level)
	{
		// The handler runs first; the inherited visit after it is LevelElement's empty default and
		// adds no behaviour.
		CollisionHandler.ShootProtagonistCollision(p, this, level);
		//Call the inherited visit method
		super.visit(p, level);
	}
}
