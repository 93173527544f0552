package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

/**
 * A powerUp is an object that allows the protagonist to obtain a special ability.
 */
public abstract class PowerUp extends LevelElement
{
	//The sound file played when the PowerUp is picked up
	private Sound pickupSound = null;
	
	/**
	 * PowerUp Constructor
	 * @param drawableObject: the image displayed for the PowerUp
	 * @param x: the x-coordinate of the PowerUp's location
	 * @param y: the y-coordinate of the PowerUp's location
	 * @param soundFile: the name of the PowerUps pickup sound file
	 * @throws SlickException
	 */
	public PowerUp(DrawableObject drawableObject, float x, float y, String soundFile) throws SlickException
	{
		//Call LevelElement constructor
		super(drawableObject, 2/*MASS*/);
		
		// This must follow super() so the centroid exists for the offset. The sound loads
		// afterwards, and a bad file throws out of every subclass constructor.
		setPosition(x, y);	
		pickupSound = new Sound(soundFile);
	}

	/**
	 * Plays the PowerUp's pickupSound
	 */
	public void playPickup()
	{
		// pickupSound is never null here, since the constructor either assigns it or throws.
		pickupSound.play();
	}
	
	/**
	 * Implements the LevelElementVisitor accept method to call the PowerUp's visitor
	 */
	public abstract void accept(LevelElementVisitor v, Level level);

}
