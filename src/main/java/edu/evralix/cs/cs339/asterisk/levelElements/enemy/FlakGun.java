/*
 * Launches flak about once a second from 200 units left of and above the gun, angled at 45
 * degrees, and passes flak collisions to CollisionHandler. The Flak given to BasicEnemy is copied
 * by projectile().create for each shot.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.AnimatedImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import java.util.Random;

import org.newdawn.slick.SlickException;

public class FlakGun extends BasicEnemy{

	private long time = 0;
	
	public FlakGun(Level level, float x, float y)
			throws SlickException {
		//Simple constructor
		super(new AnimatedImage("levels/level2/flakgun.png", 452, 381), 
				new Flak(level, x, y, 0, 0), level, x, y);
		((AnimatedImage)super.getDrawableObject()).setFrame(1);
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	@Override
	public void visit(Flak flak, Level level){
		CollisionHandler.FlakGunFlakCollision(this, flak, level);
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		
		time += deltaMS;
		// Resetting to 0 discards the overshoot past 1000 ms, so the interval slightly exceeds a
		// second.
		if(time > 1000){		
			time = 0;
			//45 degrees in radians
			float dir = (float) (3.1415926 * 45)/180;
			// Speed falls in (-45, -30]; cos and sin of 45 degrees are equal, so both velocity
			// parts are negative and equal, e.g. speed -30 gives about (-21.2, -21.2).
			float speed = (new Random()).nextFloat() * -15 - 30;
			level().addProjectile(projectile().create(
					this.getPosition().getX()-200, 
					this.getPosition().getY()-200, 
					((float)Math.cos(dir)) * speed, 
					((float)Math.sin(dir)) * speed));
		}
		
	}
}
