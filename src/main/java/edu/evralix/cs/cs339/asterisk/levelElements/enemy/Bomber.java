package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import net.phys2d.math.Vector2f;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Circle;

/**
 * 
 * 
 * Dive Bomber is touch and go
 *
 */
public class Bomber extends BasicEnemy {

	//too many properties are shared with other objects
	private Level level = null;
	private long time = 0;
	
	public Bomber(Circle trigger, Level level, float x, float y)
			throws SlickException {
		//Simple constructor
		super(new StaticImage("levels/level2/stuka.png"),
				new Flak(level, x, y, 0, 0), trigger, level, x, y);
		this.setRotatable(false);
		this.level = level;
	}
	
	@Override
	public void trigger(Protagonist protagonist){
		// Gravity is turned off on every call, whether or not this call activated the bomber, and
		// even with no trigger.
		super.trigger(protagonist);
		//disable gravity so they don't fall too fast 
		this.setGravityEffected(false);
	}
	//Moves the bomber left and drops projectiles while it is activated
	@Override
	public void update(long deltaMS) {
		// Once activated, the bomber keeps being pushed while its horizontal velocity is above
		// -100. The push stops at -100 or beyond.
		super.update(deltaMS);
		//if this Stuka has been activated and is not yet at full speed
		if(this.getVelocity().getX() > -100.f && activated() ){
			//They can now fall
			this.setStatic(false);
			//does not rotate
			this.setRotatable(false);
			//the divebomber flies left
			this.adjustVelocity(new Vector2f(-1 ,getVelocity().getY()*-1));
		}
		
		// The timer runs even before activation. Resetting to 0 drops any overshoot, so with 16 ms
		// frames a bomb falls every 208 ms.
		time += deltaMS;
		//every 200 ms
		if(time >= 200){
			//reset the time
			time = 0;
			//if activated, it drops a projectile
			if(activated()){
				// Each bomb is a copy made from the template Flak, placed 10 below the bomber with
				// zero velocity.
				level.addProjectile(projectile().create(
						this.getPosition().getX(), this.getPosition().getY()+10, 0, 0));
			}
		}
		
		//remove the bomber once it is far off the left side
		if(getPosition().getX() < -1000){
			// Past x = -1000 the bomber takes itself out of the level.
			level.removeElementFromLevel(this);
		}
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	
}
