/*
 * Bullet is a projectile drawn with the flak sprite whose explosion only plays the inherited
 * explosion sound, and which reports itself as never dead.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.projectiles;

import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;

import org.newdawn.slick.SlickException;

public class Bullet extends Projectile
{
	StaticImage explosion = null;
	
	public Bullet(Level level, float x, float y, float velX, float velY) throws SlickException
	{
		super(new StaticImage("levels/level2/flak.png"), level, x, y, velX, velY);
		explosion = new StaticImage("levels/level2/explosion.png");
	}
	
	@Override
	public void kill()
	{
	}
	
	@Override
	public boolean dead()
	{
		return false;
	}

	@Override
	public void explode()
	{
		playExplosion();
	}

	@Override
	public Projectile create(float x, float y, float velX, float velY)
	{
		return null;
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level)
	{
		// The visitor's overload for Bullet is chosen here at compile time from the static type of
		// this, completing the second half of double dispatch.
		visitor.visit(this, level);
	}
	
	@Override
	public void visit(Bullet b, Level level)
	{
		
	}
}
