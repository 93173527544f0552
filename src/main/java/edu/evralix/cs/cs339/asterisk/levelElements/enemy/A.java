package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * 
 * This class is an example of a BasicEnemy. If you want to see how to make
 * your own class that extends the BasicEnemy class, this is the file to read
 * and expand upon.
 * 
 * 
 */
public class A extends BasicEnemy{

	//keeps up with time between the enemies; determines if they kill or not
	private long time = 0;
	//changes when the time is changed, allows progression before killing Asterisk
	private int direction = 1;
	
	
	/**
	 * This uses the constructor without a trigger, so the enemy starts activated, and passes no
	 * projectile.
	 */
	public A(DrawableObject drawable, Level level, float x, float y) throws SlickException {
		//We pass null since we don't need a Projectile object
		super(drawable, null, level, x, y);
	}
	//Should always just say visitor.visit(this, level)
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	//This is the most important method! 
	@Override
	public void visit(Protagonist protagonist, Level level) {
		//Hands the protagonist collision over to the CollisionHandler
		CollisionHandler.ProtagonistACollision(protagonist, this, level);
	}
	
	//Advances the timer back and forth and decides whether the protagonist
	// can collide with this enemy.
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		
		// Direction is always +1 or -1, so the timer climbs to 5000 and then counts back down to
		// 0.
		time += deltaMS* direction;
		
		//if thier time is greater than 5 seconds, then they will begin to return
		if(time > 5000) {
			//change the progression of the enemies 
			direction = -1;
			// On passing 5000 the timer drops back to 4000 before falling. It can kill only while
			// it climbs from 4000 to 5000, and for the one frame it sits at 4000.
			time = 4000;
		}
		
		// Clamping to 0 keeps the timer from going negative before it climbs again.
		if(time < 0) {
			//once they are fully gone, they start progressing again
			time = 0;
			direction = 1;
		}
		
		//if they are less than 4 seconds away, they won't kill Asterisk
		if(time < 4000){
			// This is called on every frame below 4000, not just once on entering that range.
			level().protagonist().addExcludedBody(this);
		}
		//if they get more than 4 seconds away, they will kill Asterisk
		else{
			level().protagonist().removeExcludedBody(this);
		}
	}
	
	//modify the look of the enemies
	@Override
	public void render(Graphics g) {
		// time/1000 is whole-number long division, so the value steps by quarters, for example
		// 3999 gives 3/4 = 0.75, up to 1.25 at exactly 5000.
		render(g, (float) (time/1000) / 4);
	}
	
}
