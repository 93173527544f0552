/*
 * Stand-in for phys2d written for this game: a rigid body with a shape, mass, motion and the
 * flags the World reads.
 */
package net.phys2d.raw;

import java.util.ArrayList;
import java.util.List;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;
import net.phys2d.raw.shapes.Shape;

public class Body
{
	private Shape shape;
	private float mass;
	private Vector2f position;
	private Vector2f velocity;
	private float rotation;
	private float angularVelocity;
	
	private boolean moveable = true;
	private boolean rotatable = true;
	private boolean gravityEffected = true;
	private boolean enabled = true;
	private float friction = 0;
	private List<Body> excluded = new ArrayList<Body>();
	
	public Body(Shape shape, float mass)
	{
		set(shape, mass);
	}
	
	/**
	 * Replaces shape and mass and puts the body back at rest at the origin; the flags are kept.
	 */
	public void set(Shape shape, float mass)
	{
		this.shape = shape;
		this.mass = mass;
		position = new Vector2f();
		velocity = new Vector2f();
		rotation = 0;
		angularVelocity = 0;
	}
	
	Shape getShape()
	{
		return shape;
	}
	
	public ROVector2f getPosition()
	{
		return position;
	}
	
	public void setPosition(float x, float y)
	{
		position = new Vector2f(x, y);
	}
	
	public ROVector2f getVelocity()
	{
		return velocity;
	}
	
	public void adjustVelocity(Vector2f delta)
	{
		velocity = new Vector2f(velocity.x + delta.x, velocity.y + delta.y);
	}
	
	public float getRotation()
	{
		return rotation;
	}
	
	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}
	
	public void adjustRotation(float delta)
	{
		rotation += delta;
	}
	
	public float getAngularVelocity()
	{
		return angularVelocity;
	}
	
	public void adjustAngularVelocity(float delta)
	{
		angularVelocity += delta;
	}
	
	public void setMoveable(boolean moveable)
	{
		this.moveable = moveable;
	}
	
	boolean isMoveable()
	{
		return moveable;
	}
	
	public void setRotatable(boolean rotatable)
	{
		this.rotatable = rotatable;
	}
	
	public void setGravityEffected(boolean gravityEffected)
	{
		this.gravityEffected = gravityEffected;
	}
	
	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}
	
	boolean isEnabled()
	{
		return enabled;
	}
	
	public void setFriction(float friction)
	{
		this.friction = friction;
	}
	
	float getFriction()
	{
		return friction;
	}
	
	public void addExcludedBody(Body other)
	{
		if(!excluded.contains(other))
		{
			excluded.add(other);
		}
	}
	
	public void removeExcludedBody(Body other)
	{
		excluded.remove(other);
	}
	
	boolean excludes(Body other)
	{
		return excluded.contains(other);
	}
	
	/**
	 * Moves the body on by dt: gravity into velocity, velocity into position, and turning if it
	 * may rotate.
	 */
	void move(ROVector2f gravity, float dt)
	{
		if(!enabled || !moveable)
		{
			return;
		}
		if(gravityEffected)
		{
			velocity = new Vector2f(velocity.x + gravity.getX() * dt, velocity.y + gravity.getY() * dt);
		}
		position = new Vector2f(position.x + velocity.x * dt, position.y + velocity.y * dt);
		if(rotatable)
		{
			rotation += angularVelocity * dt;
		}
	}
	
	/**
	 * Pushes the body by (dx, dy) out of another along the unit normal (nx, ny) that points into
	 * it, drops the velocity that points into it and slows the sliding along it by friction.
	 */
	void pushOut(float dx, float dy, float nx, float ny, float friction)
	{
		position = new Vector2f(position.x + dx, position.y + dy);
		float into = velocity.x * nx + velocity.y * ny;
		float vx = velocity.x;
		float vy = velocity.y;
		if(into > 0)
		{
			vx -= nx * into;
			vy -= ny * into;
		}
		float slide = (vx * -ny + vy * nx) * Math.min(friction, 1);
		velocity = new Vector2f(vx + ny * slide, vy - nx * slide);
	}
}
