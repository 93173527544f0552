/*
 * Projectile is the base for level elements that are fired into a level. Its constructor places
 * the body, gives it an initial velocity through adjustVelocity, keeps the owning level for later
 * removal and collision handling, and loads an explosion sound. Subclasses supply visitor
 * dispatch, what exploding means, how to clone themselves at a new position and velocity, and a
 * dead flag.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.projectiles;

import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;

import net.phys2d.math.Vector2f;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public abstract class Projectile extends LevelElement
{
	private Sound explosionSound = null;
	private Level level = null;
	
	public Projectile(DrawableObject obj, Level level, float x, float y, float velX, float velY) throws SlickException
	{
		super(obj, 1.0f);
		this.setPosition(x, y);
		this.adjustVelocity(new Vector2f(velX, velY));
		this.level = level;
		// Each instance, including clones made through create, loads its own Sound, so
		// construction can throw SlickException.
		this.explosionSound = new Sound("sounds/Explosion.ogg");
	}
	
	public Level level()
	{
		return this.level;
	}
	
	public void playExplosion()
	{
		this.explosionSound.play();
	}

	public abstract void accept(LevelElementVisitor leVisitor, Level level);
	
	public abstract void explode();
	
	/**
	 * Returns a new projectile of the same kind at the given position and velocity;
	 * implementations may return null.
	 */
	public abstract Projectile create(float x, float y, float velX, float velY);
	
	public abstract void kill();
	
	public abstract boolean dead();
}
