/*
 * Waits for explode() to switch its sprite to frame 1 and play a blast sound, then removes itself
 * from the level once 100 ms more have passed. Collisions with the protagonist go to
 * CollisionHandler, and Dot gives BasicEnemy a null projectile, so projectile() returns null here.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.AnimatedImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

public class Dot extends BasicEnemy {

	/**
	 * Counts only the time since explode(); it stays at 0 before that.
	 */
	private long timer = 0;
	private boolean exploded = false;
	private Sound explosionSound;
	
	public Dot(Level level, float x, float y) throws SlickException { 

		//Simplest possible Dot Drawable, just the base png
		super(new AnimatedImage("levels/level2/i(dot).png",300, 300, false),
				null, level, x, y);
		explosionSound = new Sound("sounds/Explosion.ogg");
	}

	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		visitor.visit(this, level);
	}
	
	public void explode() {
		((AnimatedImage)super.getDrawableObject()).setFrame(1);
		exploded = true;
		explosionSound.play();
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		if (exploded) {
			this.timer += deltaMS;
			//remove this object shortly after exploding
			if (timer >= 100) {
				level().removeElementFromLevel(this);
			}
		}
	}
	
	//How Dot handles Protagonist
	@Override
	public void visit(Protagonist protagonist, Level level){
		CollisionHandler.ProtagonistDotCollision(protagonist, this, level);
	}
}
