/*
 * Fires flak about once a second from a point to the gunner's left, and passes flak and
 * protagonist collisions to CollisionHandler. The Flak given to BasicEnemy in the constructor is
 * reused as a template through projectile().create, and the time field tracks how long since the
 * last shot.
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

public class MachineGun extends BasicEnemy{

	private long time = 0;
	
	/**
	 * Starts on frame 1 of the sprite sheet; the cast holds because an AnimatedImage is passed to
	 * super.
	 */
	public MachineGun(Level level, float x, float y)
			throws SlickException {
		//Simple constructor
		super(new AnimatedImage("levels/level2/machinegunner.png", 152, 113), 
				new Flak(level, x, y, 0, 0), level, x, y);
		((AnimatedImage)super.getDrawableObject()).setFrame(1);
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	@Override
	public void visit(Flak flak, Level level){
		CollisionHandler.MachineGunFlakCollision(this, flak, level);
	}
	
	@Override
	public void visit(Protagonist protagonist, Level level) {
		CollisionHandler.ProtagonistMachineGunCollision(protagonist, this, level);
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		
		time += deltaMS;
		// Restarting at 0 loses the milliseconds beyond 1000, so shots come a little more than a
		// second apart.
		if(time > 1000){		
			time = 0;
			//-10 degrees in radians
			float dir = (float) (3.1415926 * -10)/180;
			// Speed lies in (-45, -15], a wider spread than the other guns; a negative speed turns
			// -10 degrees around, so speed -15 gives about (-14.8, 2.6).
			float speed = (new Random()).nextFloat() * -30 - 15;
			level().addProjectile(projectile().create(
					this.getPosition().getX()-100, 
					this.getPosition().getY()-25, 
					((float)Math.cos(dir)) * speed, 
					((float)Math.sin(dir)) * speed));
		}
		
	}
}
