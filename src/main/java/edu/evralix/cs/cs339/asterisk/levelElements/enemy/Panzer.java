/*
 * Shoots flak about once a second from a point 290 units left of and 175 above the tank, angled at
 * 40 degrees, and passes flak and protagonist collisions to CollisionHandler. The Flak given to
 * BasicEnemy is copied by projectile().create for each shot, with time counting the milliseconds
 * since the last one.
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

public class Panzer extends BasicEnemy{

	private long time = 0;
	
	public Panzer(Level level, float x, float y)
			throws SlickException {
		//Simple constructor
		super(new AnimatedImage("levels/level2/panzer.png", 478, 308), 
				new Flak(level, x, y, 0, 0), level, x, y);
		((AnimatedImage)super.getDrawableObject()).setFrame(1);
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	@Override
	public void visit(Flak flak, Level level){
		CollisionHandler.PanzerFlakCollision(this, flak, level);
	}
	
	@Override
	public void visit(Protagonist protagonist, Level level) {
		CollisionHandler.ProtagonistPanzerCollision(protagonist, this, level);
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		
		time += deltaMS;
		// Resetting to 0 drops any overshoot, so each interval runs a bit beyond 1000 ms.
		if(time > 1000){		
			time = 0;
			//40 degrees in radians
			float dir = (float) (3.1415926 * 40)/180;
			// Speed lies in (-45, -30]; with cos 40 degrees about 0.766 and sin about 0.643, speed
			// -30 gives a velocity of about (-23.0, -19.3).
			float speed = (new Random()).nextFloat() * -15 - 30;
			level().addProjectile(projectile().create(
					this.getPosition().getX()-290, 
					this.getPosition().getY()-175, 
					((float)Math.cos(dir)) * speed, 
					((float)Math.sin(dir)) * speed));
		}
		
	}
}
