package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Projectile;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.geom.Circle;

/**
 * Creates basic enemies for the use of the game
 * 
 * 
 */
public abstract class BasicEnemy extends LevelElement {

	/**
	 * A null trigger means no activation area, and trigger() then returns at once.
	 */
	private Circle trigger = null;
	private Level level = null;
	private Projectile projectile = null;
	//Sound to play when enemy dies
	private Sound deathSound = null;
	//if it will kill protagonist on contact
	private boolean activated = false;

	/**
	 * 
	 * Activate the enemy based on a trigger location, else always active
	 * 
	 * @param sprite
	 *           Sprite image to draw
	 * @param projectile
	 *           Projectile shot form this enemy source
	 * @param triggerActivationRadius
	 *           The location and bounds of the trigger
	 * @param level
	 *           The level which this object is present in
	 * @param x
	 *           X-position to place this object
	 * @param y
	 *           Y-position to place this object
	 * @throws SlickException
	 */
	public BasicEnemy(DrawableObject sprite, Projectile projectile, Circle triggerActivationRadius, 
			Level level, float x, float y) throws SlickException {
		super(sprite,2.f);
		this.trigger = triggerActivationRadius;
		this.level = level;
		this.projectile = projectile;
		setPosition(x, y);
		// Each enemy loads its own death sound, so a missing file makes construction throw
		// SlickException.
		this.deathSound = new Sound("sounds/EnemyDeath.ogg");
	}
	
	/**
	 * Shorter constructor, simplifies the amount parameters needed
	 * 
	 * @param sprite
	 *           A Sprite image to draw
	 * @param projectile
	 *           Projectile shot form this enemy source
	 * @param level
	 *           The level which this object is present in
	 * @param x
	 *           X-position to place this object
	 * @param y
	 *           Y-position to place this object
	 * @throws SlickException
	 */
	public BasicEnemy(DrawableObject sprite, Projectile projectile, 
			Level level, float x, float y) throws SlickException {
		super(sprite,2.f);
		this.level = level;
		this.projectile = projectile;
		setPosition(x, y);
		this.deathSound = new Sound("sounds/EnemyDeath.ogg");
		// Without a trigger the enemy is active from the start, and trigger() has no effect on it.
		activated = true;
	}
	
	//Plays the enemy's death sound
	public void playDeathSound(){
		deathSound.play();
	}
	
	
	//for triggers; the enemy activates once Asterisk is inside the trigger circle
	public void trigger(Protagonist protagonist) {
		//Return if an activation trigger is null
		if(trigger == null){
			return;
		}
		// The boundary counts as inside, since the check uses <= radius. Activation only ever goes
		// from false to true in this class.
		if(distance(protagonist.getPosition().getX(), protagonist.getPosition().getY(), 
				trigger.getCenterX(), trigger.getCenterY()) <= trigger.radius){
			if(!activated){
				activated = true;
			}
		}
	}
	
	//returns the current trigger for an enemy
	public Circle getTrigger() {
		return trigger;
	}
	

	/**
	 * Re-declaring accept as abstract makes every subclass dispatch the visitor itself.
	 */
	@Override
	public abstract void accept(LevelElementVisitor visitor, Level level);
	
	/** distance between two points */
	private float distance(float x1, float y1, float x2, float y2) {
		// Euclidean distance, for example from (0,0) to (3,4) is 5.
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}
	
	//Getters to preserve encapsulation above.
	public boolean activated(){
		// Subclasses use this to gate movement and firing, as in Bomber.
		return activated;
	}
	
	public Level level(){
		return level;
	}
	
	public Projectile projectile(){
		return projectile;
	}
	
}
