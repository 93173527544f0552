package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.AnimatedImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.interfaces.Sprite;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Projectile;

import net.phys2d.math.Vector2f;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;

/**
 * Protagonist class which represents the player of the game
 * 
 */
public class Protagonist extends LevelElement implements Sprite 
{
	// Stuff for reducing health
	private long injurTimer = System.currentTimeMillis();
	/**
	 * health counts damage, not remaining health. At 0 the protagonist is unhurt; injure adds 1,
	 * and heal subtracts 1 down to a floor of 0. Reaching 4 calls perish, which resets it to 0.
	 * The value also picks the animation frame.
	 */
	private int health = 0;

	// Records the time of last jump (for determining when the protagonist lands)
	private long lastJump = 0;

	// The default location where the protagonist starts the level
	private float defaultX = 0;
	/**
	 * These are top-left coordinates, and they stay (0, 0) until setDefaultLocation is called.
	 * moveToDefaultLocation adds the centroid through setPosition.
	 */
	private float defaultY = 0;

	// Determines whether or not the protagonist should be able to jump
	private boolean canJump = true;

	// True if the protagonist has already taken a second jump after using
	// one of the level's double jumps.
	private boolean tookSecondJump = false;

	// Number of lives left
	private int lives;

	/**
	 * This is set to true only by perish, when lives drop exactly to 0, and nothing here sets it
	 * back.
	 */
	private boolean isDead = false;

	// Sound played when the protagonist takes damage or dies
	private Sound damageSound = null;
	/**
	 * Both sounds load in the constructor, so a missing file fails construction with
	 * SlickException.
	 */
	private Sound deathSound = null;

	// The powerup timer
	private long powerUpTimer = 0;

	// The number of jumps the protagonist has remaining before he can no longer
	// double jump
	private int doubleJumpTime = 0;

	// The number of shots the protagonist has available.  The protagonist may only shoot
	// when he has ammo available.
	private int ammo = 0;

	// Invincibility powerup time
	private int invincibleTime = 0;
	
	// The number of times the protagonist can jump
	private int multiJumpTime = 0;

	/**
	 * The protagonist projectile shot when clicking the mouse
	 */
	private Projectile projectile = null;

	/**
	 * The level that the protagonist is in
	 */
	private Level level = null;

	/**
	 * Protagonist constructor
	 * Initializes the Protagonist's health, lives, projectile, powerUps, and sounds
	 * 
	 * @throws SlickException
	 */
	public Protagonist() throws SlickException 
	{
		// Calls LevelElement constructor
		super(new AnimatedImage("levels/level1/asterisk.png", 62, 62, false), 2);
		
		
		//Initializes powerups to 0
		doubleJumpTime = 0;
		ammo = 0;
		invincibleTime = 0;
		multiJumpTime = 0;
		powerUpTimer = 0;
		
		// There are five lives; each perish removes one.
		lives = 5;
		// The level field is still null at this point. setLevel replaces this projectile with one
		// built for the given level.
		projectile = new Flak(level, 0, 0, 0, 0);
		isDead = false;
		

		// Initializes death sounds
		damageSound = new Sound("sounds/AsteriskDamage.ogg");
		deathSound = new Sound("sounds/AsteriskDeath.ogg");

	}
	
	/**
	 * Used to remove all powerUps from Protagonist when he dies
	 */
	public void removeAllPowerUps()
	{
		// This clears every power-up counter and the second-jump flag. health, lives, canJump and
		// powerUpTimer are left unchanged.
		doubleJumpTime = 0;
		ammo = 0;
		invincibleTime = 0;
		multiJumpTime = 0;
		tookSecondJump = false;
	}
	
	/**
	 * Jump sets the Protagonist's velocity upward.  jump takes into account the
	 * preset number of allowed jumps as well as whether the Protagonist is 
	 * currently able to jump.  It also takes into account whether a multiJump
	 * or double jump powerUp have taken affect.
	 */
	public void jump()
	{
		// Jump is not allowed if protagonist is currently jumping/falling
		if(canJump || doubleJumpTime>0 && !tookSecondJump)
		{
			// Acquired the double jump powerup and the protagonist is in the air, so this is the second jump
			if(doubleJumpTime>0 && !canJump)
				tookSecondJump = true;
	
			// Adjusts the velocity upward
			this.adjustVelocity(new Vector2f(0, -30));
			
			// If the MultiJump power up is not in effect, then don't allow the protagonist
			// to jump again until he has landed
			if(multiJumpTime<=0)
				canJump = false;
			
			// Record the time of the last jump in order to determine when the protagonist lands
			lastJump = System.currentTimeMillis();
		} 
	}

	/**
	 * Approximates when the protagonist should land, allowing him to jump again
	 */
	public void land()
	{
		// Allow the protagonist to jump again
		if (System.currentTimeMillis() - lastJump > 100) 
		{
			// A land only counts more than 100 ms after the last jump, e.g. after a jump at 1000,
			// a land at 1050 is ignored and one at 1101 re-arms. Clearing tookSecondJump allows
			// another mid-air jump, because jump() allows a jump when canJump is true, or when
			// doubleJumpTime > 0 and no second jump was taken.
			canJump = true;
			tookSecondJump = false;
		}
	}

	/**
	 * Set how many times the protagonist has ammo left
	 * @param ammo the number of times the protagonist may fire his gun
	 */
	public void setAmmo(int ammo)
	{
		// Any value is stored as given, with no bounds check.
		this.ammo = ammo;
	}

	/**
	 * This is called when the protagonist takes a shot; it subtracts one shot from his ammo total 
	 */
	public void useAmmo()
	{
		// There is no floor, so at 0 this gives -1; the ammo check has to happen before calling
		// it.
		ammo--;
	}

	/**
	 * Get the number of times the protagonist may use his gun
	 * @return
	 */
	public int getAmmo()
	{
		return ammo;
	}
	
	/**
	 * Sets how many times the protagonist may jump
	 * @param multiJumpTime
	 */
	public void setMultiJumpTime(int multiJumpTime)
	{
		// While this is above 0, jump() leaves canJump true, so the protagonist can jump again
		// without landing.
		this.multiJumpTime = multiJumpTime;
	}
	
	/**
	 * Get the number of times the protagonist may jump
	 * @return multiJumpTime
	 */
	public int getMultiJumpTime()
	{
		return multiJumpTime;
	}
	
	/**
	 * Sets tookSecondJump.  Used when the timer expires on the double jump powerUp
	 * @param tookSecondJump: boolean stating if protagonist has just double jumped
	 */
	public void setTookSecondJump(boolean tookSecondJump)
	{
		// Setting this to true blocks any further mid-air jump until land() clears it.
		this.tookSecondJump = tookSecondJump;
	}
	
	/**
	 * This is what the protagonist does when he collides with a double jump. It sets the 
	 * number of times he can double jump.
	 * @param doubleJump: number of jumps the protagonist is able to make
	 */
	public void setDoubleJumpTime(int doubleJump)
	{
		// jump() never decrements this. Any positive value grants one mid-air jump per landing for
		// as long as it stays positive.
		doubleJumpTime = doubleJump;
	}
	
	/**
	 * Get the number of times the protagonist may double jump
	 * @return
	 */
	public int getDoubleJumpTime()
	{
		return doubleJumpTime;
	}


	/**
	 * Getter for the number of remaining lives
	 * 
	 * @return lives remaining
	 */
	public int getLives() 
	{
		return lives;
	}

	/**
	 * Sets the default location (x,y) for the protagonist
	 * 
	 * @param x x location
	 * @param y y location
	 */
	public void setDefaultLocation(float x, float y) 
	{
		// The point is stored as given; the centroid is added only when it is used in
		// moveToDefaultLocation.
		defaultX = x;
		defaultY = y;
	}

	/**
	 * Set the currently active level for the protagonist
	 * He should *only* have one level at a time
	 * 
	 * @param level Level to be set as active
	 */
	public void setLevel(Level level) 
	{
		//Creates the protagonist's projectile for this level
		try 
		{
			// A SlickException is swallowed, which keeps the previous projectile; the level is
			// still assigned.
			projectile = new Flak(level,0,0,0,0);
		} 
		catch (SlickException e) {}

		this.level = level;
	}

	/**
	 * Set the powerup timer for the protagonist
	 * 
	 * @param powerUpTimer Time to set the powerup timer to
	 */
	public void setPowerUpTimer(long powerUpTimer) 
	{
		// The value is stored as given and is not read or decremented anywhere in this class.
		this.powerUpTimer = powerUpTimer;
	}

	/**
	 * Getter for the powerup timer
	 * 
	 * @return Powerup timer
	 */
	public long getPowerUpTimer() 
	{
		return powerUpTimer;
	}

	/**
	 * Move the protagonist back to the default location
	 */
	public void moveToDefaultLocation() 
	{
		// This places the image's top-left at the default point. Only the position changes;
		// velocity is left as it is.
		setPosition(defaultX, defaultY);
	}

	/**
	 * Implements the LevelElementsVisitor's accept method to call the protagonist's visitor
	 */
	public void accept(LevelElementVisitor v, Level level) 
	{
		v.visit(this, level);
	}

	/**
	 * Implements the LevelElementsVisitor visit method for Letter
	 * collects the Letter
	 */
	public void visit(Letter l, Level level) 
	{
		//Calls collisionHandler to handle Letter and Protagonist interaction
		CollisionHandler.LetterProtagonistCollision(this, l, level);
	}

	/**
	 * Implements the LevelElementsVisitor visit method for Protagonist
	 * does nothing, but the method is explained in the LevelElementVisitor interface
	 */
	public void visit(Protagonist p, Level level) 
	{
	}

	/**
	 * Implements the LevelElementsVisitor visit method for Flak
	 * Damages the protagonist
	 */
	public void visit(Flak f, Level level) 
	{
		//Calls collisionHandler to handle FlakProtagonist interaction
		CollisionHandler.ProtagonistFlakCollision(this, f, level);
	}

	/**
	 * Implemented ProtagonistACollision method to delegate how the 
	 * protagonist should respond when coming in contact with an instance 
	 * of the Enemy A class
	 * @param a: The A that needs to execute a visitor.
	 * @param level: The current level that the A is interacting with. 
	 */
	public void visit(A a, Level level)
	{
		CollisionHandler.ProtagonistACollision(this, a, level);
	}

	/**
	 * Creates a projectile next to the protagonist.
	 * 
	 * @param velx
	 *            Projectile's velocity in the x direction
	 * @param vely
	 *            Projectile's velocity in the y direction
	 */
	public Projectile createProjectile(float velx, float vely) 
	{
		// The projectile spawns 20 units to the right of the body position, whatever the sign of
		// velx.
		return projectile.create(getPosition().getX() + 20, getPosition().getY(), velx,
				vely);
	}
	
	/**
	 * The protagonist will make contact with the PortalIn with the help from a CollisionHandler.
	 */
	public void visit(PortalIn p,Level level)
	{
		// PortalIn.visit(Protagonist) calls the same handler, so it can run from either side of
		// one contact.
		CollisionHandler.PortalProtagonistCollision(this, p, level);
	}
	
	/**
	 * Removes a life from the player.  The player will lose a life when his health increases to 4.
	 */
	public void perish()
	{
		//Remove a life and reset health
		lives--;
		// Health returns to 0 so the next life starts undamaged. isDead is set only on the step to
		// exactly 0 lives.
		health = 0;
		
		//Removes all powerUps associated with the protagonist
		removeAllPowerUps();

		//Plays death sounds
		deathSound.play();
		
		// Sets the protagonist back to the default location
		moveToDefaultLocation(); 

		// Game over
		if (lives == 0) 
		{
			System.out.println("GAME OVER.");
			isDead = true; // Sends markers to the game to end the game
		}
	}
	
	/**
	 * Injure will increase the protagonists health and set him back to the default position.
	 * When health reaches 4, the protagonist will perish.
	 */
	public void injure() 
	{
		// Make sure protagonist isn't "injured" more than once w/ one hit.
		if (System.currentTimeMillis() - injurTimer < 100)
			return;
		else
			injurTimer = System.currentTimeMillis();

		// The guard above drops any hit within 100 ms of the last counted one. injurTimer starts
		// at construction, so hits in the first 100 ms are dropped too.
		health++; // Increments health
		damageSound.play(); // Plays damage sound

		// Follows when protagonist dies
		if (health >= 4)
		{
			// perish resets health to 0 and moves home. Example: health 3 plus a hit gives 4, then
			// perish sets it to 0, and frame 0 is shown below.
			perish();  // Take away one of protagonist's lives (perish method)
		}
		moveToDefaultLocation(); //Sets the protagonist back to the default location
		// level is dereferenced here, so setLevel must have been called before any injury.
		level.unhideElements();
		((AnimatedImage) getDrawableObject()).setFrame(health); //Displays the new health image
	}
	
	/**
	 * heal will decrease the protagonists health, never going below 0.
	 */
	public void heal()
	{
		//Subtract 1 from health to heal the protagonist
		health--; 
		
		//Checks if the protagonist has no health
		if(health<0)
			health = 0; //If so, set health back to 0
		
		//Gets the animated image and displays the appropriate image based on health
		((AnimatedImage) getDrawableObject()).setFrame(health);
	}
	
	/**
	 * Implements the CollisionHandler DoubleJumpProtagonistCollision method which delegates
	 * double jumping responsibilities to the protagonist
	 * @param d: The DoubleJump with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(DoubleJump d, Level level)
	{
		// The super call is LevelElement's empty default, so only the handler acts.
		// DoubleJump.visit(Protagonist) calls the same handler.
		super.visit(d, level);
		CollisionHandler.DoubleJumpProtagonistCollision(this, d, level);
	}
	
	/**
	 * Implements the CollisionHandler MultiJumpProtagonistCollision method which 
	 * delegates multi jumping responsibilities to the protagonist
	 * @param m: The MultiJump with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(MultiJump m, Level level)
	{
		// The super call is the empty default; MultiJump.visit(Protagonist) also calls this
		// handler.
		super.visit(m, level);
		CollisionHandler.MultiJumpProtagonistCollision(this, m, level);
	}
	
	/**
	 * Implements the CollisionHandler ShootProtagonistCollision method which 
	 * delegates how the protagonist should act whenever he interacts with
	 * a Shoot object
	 * @param shoot: The Shoot object with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(Shoot shoot, Level level)
	{
		// The super call is the empty default; Shoot.visit(Protagonist) also calls this handler.
		super.visit(shoot, level);
		CollisionHandler.ShootProtagonistCollision(this, shoot, level);
	}
	
	/**
	 * Implements the CollisionHandler HealthProtagonistCollision method which 
	 * delegates how the protagonist should act whenever he interacts with
	 * a Health object
	 * @param h: The Health object with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(Health h, Level level) 
	{
		// The super call is the empty default; Health.visit(Protagonist) also calls this handler,
		// so one contact can reach it from both sides.
		super.visit(h, level);
		CollisionHandler.HealthProtagonistCollision(this, h, level);
	}
	
	/**
	 * ProtagonistDotCollision calls a CollisionHandler's ProtagonistDotCollision method
	 * to delegate how the protagonist interacts with a Dot
	 */

	public void visit(Dot d, Level level)
	{
		CollisionHandler.ProtagonistDotCollision(this, d, level);
	}
	
	/**
	 * Implements the CollisionHandler ProtagonistPanzerCollision method which 
	 * delegates how the protagonist should act whenever he interacts with
	 * a Panzer enemy object
	 * @param p: The Panzer object with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(Panzer p, Level level) 
	{
		CollisionHandler.ProtagonistPanzerCollision(this, p, level);
	}
	
	/**
	 * Implements the CollisionHandler ProtagonistCannonCollision method which 
	 * delegates how the protagonist should act whenever he interacts with
	 * a Cannon enemy object
	 * @param c: The Cannon object with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(Cannon c, Level level) 
	{
		CollisionHandler.ProtagonistCannonCollision(this, c, level);
	}
	
	/**
	 * Implements the CollisionHandler ProtagonistMachineGunCollision method which 
	 * delegates how the protagonist should act whenever he interacts with
	 * a MachineGun enemy object
	 * @param mg: The MachineGun object with which the protagonist is interacting
	 * @param level: The current level that the protagonist is in
	 */
	public void visit(MachineGun mg, Level level) 
	{
		CollisionHandler.ProtagonistMachineGunCollision(this, mg, level);
	}
	
	/**
	 * Returns whether the protagonist is dead or not
	 * @return: isDead
	 */
	public boolean isDead()
	{
		// Once lives reach 0 this stays true, because no method here clears it.
		return isDead;
	}
}
