/*
 * Stand-in for phys2d written for this game: moves its bodies under gravity and pushes
 * overlapping polygons apart, keeping one Arbiter for each pair that touched in the last step.
 */
package net.phys2d.raw;

import java.util.ArrayList;
import java.util.List;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;
import net.phys2d.raw.shapes.Polygon;
import net.phys2d.raw.strategies.QuadSpaceStrategy;

public class World
{
	private Vector2f gravity;
	private int iterations;
	/**
	 * Kept but never read, so step tests every pair of bodies, unlike phys2d, which uses its
	 * broad-phase strategy to find the candidate pairs.
	 */
	private QuadSpaceStrategy strategy;
	private List<Body> bodies = new ArrayList<Body>();
	private List<Arbiter> arbiters = new ArrayList<Arbiter>();
	
	public World(Vector2f gravity, int iterations, QuadSpaceStrategy strategy)
	{
		this.gravity = gravity;
		this.iterations = iterations;
		this.strategy = strategy;
	}
	
	public void add(Body body)
	{
		bodies.add(body);
	}
	
	public void remove(Body body)
	{
		bodies.remove(body);
	}
	
	public List<Body> getBodies()
	{
		return bodies;
	}
	
	public List<Arbiter> getArbiters()
	{
		return arbiters;
	}
	
	public void clearArbiters(Body body)
	{
		arbiters.removeIf(a -> a.getBody1() == body || a.getBody2() == body);
	}
	
	public void step(float dt)
	{
		arbiters = new ArrayList<Arbiter>();
		
		for(Body body : bodies)
		{
			body.move(gravity, dt);
		}
		
		for(int pass = 0; pass < iterations; pass++)
		{
			for(int i = 0; i < bodies.size(); i++)
			{
				for(int j = i + 1; j < bodies.size(); j++)
				{
					Body a = bodies.get(i);
					Body b = bodies.get(j);
					if(collide(a, b) && !touching(a, b))
					{
						arbiters.add(new Arbiter(a, b));
					}
				}
			}
		}
	}
	
	private boolean touching(Body a, Body b)
	{
		for(Arbiter arbiter : arbiters)
		{
			if(arbiter.getBody1() == a && arbiter.getBody2() == b)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * A separating-axis test of the two polygons; where they overlap, the moveable bodies are
	 * pushed apart along the axis of least overlap. Returns whether they overlapped.
	 */
	private boolean collide(Body a, Body b)
	{
		// Any shape that is not a Polygon, such as a Circle, never collides in this stub, unlike
		// phys2d, which collides circles too.
		if(!a.isEnabled() || !b.isEnabled() || (!a.isMoveable() && !b.isMoveable()) || a.excludes(b) || b.excludes(a)
				|| !(a.getShape() instanceof Polygon) || !(b.getShape() instanceof Polygon))
		{
			return false;
		}
		
		Vector2f[] va = ((Polygon) a.getShape()).getVertices(a.getPosition(), a.getRotation());
		Vector2f[] vb = ((Polygon) b.getShape()).getVertices(b.getPosition(), b.getRotation());
		float depth = Float.MAX_VALUE;
		float nx = 0;
		float ny = 0;
		
		for(Vector2f[] poly : new Vector2f[][] {va, vb})
		{
			for(int i = 0; i < poly.length; i++)
			{
				Vector2f p = poly[i];
				Vector2f q = poly[(i + 1) % poly.length];
				float ax = q.y - p.y;
				float ay = p.x - q.x;
				float length = (float) Math.sqrt(ax * ax + ay * ay);
				if(length == 0)
				{
					continue;
				}
				ax /= length;
				ay /= length;
				float[] ra = project(va, ax, ay);
				float[] rb = project(vb, ax, ay);
				float overlap = Math.min(ra[1], rb[1]) - Math.max(ra[0], rb[0]);
				if(overlap <= 0)
				{
					return false;
				}
				if(overlap < depth)
				{
					depth = overlap;
					nx = ax;
					ny = ay;
				}
			}
		}
		
		// The normal points from a towards b.
		if(nx * (b.getPosition().getX() - a.getPosition().getX()) + ny * (b.getPosition().getY() - a.getPosition().getY()) < 0)
		{
			nx = -nx;
			ny = -ny;
		}
		// Overlaps are settled by moving positions directly, unlike phys2d, which solves contacts
		// with impulses.
		float share = (a.isMoveable() && b.isMoveable()) ? depth / 2 : depth;
		float friction = Math.max(a.getFriction(), b.getFriction());
		if(a.isMoveable())
		{
			a.pushOut(-nx * share, -ny * share, nx, ny, friction);
		}
		if(b.isMoveable())
		{
			b.pushOut(nx * share, ny * share, -nx, -ny, friction);
		}
		return true;
	}
	
	private float[] project(Vector2f[] vertices, float ax, float ay)
	{
		float min = Float.MAX_VALUE;
		float max = -Float.MAX_VALUE;
		for(ROVector2f v : vertices)
		{
			float d = v.getX() * ax + v.getY() * ay;
			min = Math.min(min, d);
			max = Math.max(max, d);
		}
		return new float[] {min, max};
	}
}
