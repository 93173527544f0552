/*
 * Moves an image vertically within a band of k around its starting height, using its own location,
 * velocity and acceleration vectors instead of the physics body from LevelElement. Each update
 * first picks fall or fly at the band edges, then integrates gravity into velocity and velocity
 * into location, and render draws the image at that location. Its empty accept method means
 * visitors do nothing with it.
 */
package edu.evralix.cs.cs339.asterisk.levelElements.enemy;

import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Vector2f;

public class Flyer extends LevelElement {

	private static final float GRAVITY_FORCE = 10.f;
	private static final float FLY_POWER = 20.f;

	/**
	 * The starting y, used as the middle of the band.
	 */
	private float height;
	private float k;
	private Image flyer;
	
	/**
	 * Vx and Vy are scratch copies of the velocity parts, rebuilt by each of the three velocity
	 * setters.
	 */
	private float Vx;
	private float Vy;
	private Vector2f location;
	private Vector2f velocity;
	private Vector2f acceleration;
	
	public Flyer(float x, float y, float k, float speed, float angle, Image flyer)
			throws SlickException {
		super(new StaticImage("sprites/asterisk.png"), 2.f);
		location = new Vector2f(x, y);
		this.flyer = flyer;
		this.k = k;
		height = y;
		acceleration = new Vector2f(0, GRAVITY_FORCE);
		Vx = (float)(speed*Math.cos(angle * Math.PI/180));
		Vy = (float)(speed*Math.sin(angle * Math.PI/180));
		// Y is negated so a positive angle gives a negative y velocity; speed 20 at 90 degrees
		// gives (0, -20).
		velocity = new Vector2f(Vx,-Vy);
	}

	/**
	 * Negates the vertical velocity, reversing the motion at the band edge.
	 */
	public void fly() {
		acceleration = new Vector2f(0, GRAVITY_FORCE);
		Vx = velocity.x;
		Vy = velocity.y;
		velocity = new Vector2f(Vx,-Vy);
	}

	/**
	 * Stops vertical motion so gravity alone, 10 units per second squared toward larger y, sets
	 * the next movement.
	 */
	public void fall() {
		acceleration = new Vector2f(0, GRAVITY_FORCE);
		Vx = velocity.x;
		Vy = 0;
		velocity = new Vector2f(Vx,-Vy);
	}
	
	@Override
	public void update(long deltaMS) {
		super.update(deltaMS);
		if (location.getY() <= height-k) {
			fall();
		}
		if (location.getY() >= height+k) {
			fly();
		}
		// Euler step: at 16 ms the scale is 0.016, so velocity.y gains 0.16 and location moves by
		// velocity times 0.016.
		Vector2f accelerationThisStep = new Vector2f(acceleration);
		accelerationThisStep.scale(deltaMS / 1000.0f);
		velocity.add(accelerationThisStep);
		Vector2f velocityThisStep = new Vector2f(velocity);
		velocityThisStep.scale(deltaMS / 1000.0f);
		location.add(velocityThisStep);
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		g.drawImage(flyer, location.getX(), location.getY());
	}
	
	@Override
	public void accept(LevelElementVisitor visitor, Level level) {
		//do not use visitor
	}

}
