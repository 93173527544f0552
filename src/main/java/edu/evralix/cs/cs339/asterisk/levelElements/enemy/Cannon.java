/*
 * Fires flak roughly once a second from a fixed point to the cannon's left, and passes protagonist
 * and flak collisions to CollisionHandler. The Flak built in the constructor acts as a template
 * that update copies through projectile().create into the level.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.AnimatedImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import java.util.Random;

import org.newdawn.slick.SlickException;

public class Cannon extends BasicEnemy{

	private long time = 0;
	
	/**
	 * Shows frame 1 of the sprite sheet from the start; the cast holds because super receives an
	 * AnimatedImage.
	 */
	public Cannon(Level level, float x, float y)
			throws SlickException {
		//Simple constructor
		super(new AnimatedImage("levels/level2/cannon.png", 259, 140), 
				new Flak(level, x, y, 0, 0), level, x, y);
		((AnimatedImage)super.getDrawableObject()).setFrame(1);
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	@Override
	public void visit(Flak flak, Level level){
		CollisionHandler.CannonFlakCollision(this, flak, level);
	}
	
	@Override
	public void visit(Protagonist protagonist, Level level) {
		CollisionHandler.ProtagonistCannonCollision(protagonist, this, level);
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		
		time += deltaMS;
		// The timer restarts at 0 rather than dropping 1000, so leftover milliseconds are lost:
		// with 16 ms frames a shot comes every 1008 ms.
		if(time > 1000){		
			time = 0;
			//-20 degrees in radians
			float dir = (float) (3.1415926 * -20)/180;
			// Speed lies in (-45, -30]; being negative, it reverses the -20 degree direction, so
			// speed -30 gives a velocity of about (-28.2, 10.3).
			float speed = (new Random()).nextFloat() * -15 - 30;
			level().addProjectile(projectile().create(
					this.getPosition().getX()-150, 
					this.getPosition().getY()-15, 
					((float)Math.cos(dir)) * speed, 
					((float)Math.sin(dir)) * speed));
		}
		
	}
}
