/*
 * Flak is a projectile that, once exploded or killed, freezes, swaps its sprite for an explosion
 * image centred on its position, and removes itself from its level after 100 ms of accumulated
 * update time. explode and kill only set the dead flag, and explode also plays the sound. update
 * then runs the timer and removal, and render picks which image to draw. Each visit overload is
 * the second half of a double dispatch and routes one pairing to the matching CollisionHandler
 * method. create clones a flak that shares this one's sprite and explosion image.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.projectiles;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.Letter;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.FlakGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;

import java.util.Random;

import net.phys2d.math.Vector2f;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

public class Flak extends Projectile
{
	/**
	 * Milliseconds spent dead; it only advances while dead is set, so a live flak is never removed
	 * by update.
	 */
	private long timer = 0;
	private StaticImage explosion = null;
	private int id = 0;
	private boolean dead = false;
	
	
	public Flak(Level level, float x, float y, float velX, float velY) throws SlickException
	{
		super(new StaticImage("levels/level2/flak.png"), level, x, y, velX, velY);
		explosion = new StaticImage("levels/level2/explosion.png");
		id = new Random().nextInt();
	}

	/**
	 * Used by create so a clone reuses already loaded images instead of reading the image files
	 * again.
	 */
	public Flak(DrawableObject obj, Level level, StaticImage explosion, float x, float y, float velX, float velY) throws SlickException
	{
		super(obj, level, x, y, velX, velY);
		id = new Random().nextInt();
		this.explosion = explosion;
	}

	@Override
	public void accept(LevelElementVisitor leVisitor, Level level)
	{
		leVisitor.visit(this, level);
	}
	
	@Override
	public void explode()
	{
		dead = true;
		playExplosion();
	}

	@Override
	public Projectile create(float x, float y, float velX, float velY)
	{
		try
		{
			// A SlickException from construction turns into a null result, so callers of create
			// must handle null.
			return new Flak(this.getDrawableObject(), level(), explosion, x, y, velX, velY);
		}
		catch(SlickException e)
		{
			return null;
		}
	}
	
	/**
	 * The other element comes first and this flak second in every CollisionHandler call below.
	 */
	public void visit(Flak f, Level level)
	{
		CollisionHandler.FlakFlakCollision(f, this, level);
	}
	
	public void visit(Panzer p, Level level)
	{
		CollisionHandler.PanzerFlakCollision(p, this, level);
	}
	
	public void visit(FlakGun g, Level level)
	{
		CollisionHandler.FlakGunFlakCollision(g, this, level);
	}
	
	public void visit(Protagonist p, Level level)
	{
		CollisionHandler.ProtagonistFlakCollision(p, this, level);
	}
	
	public void visit(Letter l, Level level)
	{
		CollisionHandler.LetterFlakCollision(l, this, level);
	}
	
	public void visit(MachineGun m, Level level)
	{
		CollisionHandler.MachineGunFlakCollision(m, this, level);
	}
	
	public void visit(Cannon c, Level level)
	{
		CollisionHandler.CannonFlakCollision(c, this, level);
	}
	
	@Override
	public void update(long deltaMS)
	{
		super.update(deltaMS);
		
		// Worked example at 16 ms frames: dead updates add 16 each time, so after six the timer is
		// 96 and after the seventh it is 112, which reaches the 100 threshold.
		if(dead == true)
		{
			this.timer += deltaMS;
			this.setStatic(true);
			this.adjustVelocity(new Vector2f(this.getVelocity().getX() * -1, this.getVelocity().getY() * -1));
		}
		
		if(timer >= 100)
		{
			this.level().removeElementFromLevel(this);
		}
	}
	
	@Override
	public void render(Graphics g)
	{
		if(!dead)
		{
			super.render(g);
		}
		else
		{
			// Subtracting half the width and height centres the image on the position; a
			// 64-pixel-wide explosion at x = 300 is drawn from x = 268.
			explosion.render(g, this.getPosition().getX() - (explosion.getWidth() / 2.0f), this.getPosition().getY() - (explosion.getHeight() / 2.0f), 1);
		}
	}
	
	@Override
	public boolean dead()
	{
		return this.dead;
	}

	@Override
	public void kill()
	{
		// Unlike explode, this sets the same flag without playing the sound.
		this.dead = true;
	}
}
