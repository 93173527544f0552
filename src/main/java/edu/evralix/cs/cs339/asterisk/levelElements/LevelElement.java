package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.interfaces.Sprite;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Bomber;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.FlakGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Bullet;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import javax.swing.JOptionPane;

import net.phys2d.math.ROVector2f;
import net.phys2d.raw.Body;
import net.phys2d.raw.shapes.Circle;
import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Vector2f;

/**
 * A LevelElement is an object that can be displayed on the screen
 */
public abstract class LevelElement extends Body implements Sprite, LevelElementVisitor
{
	// The centroid of the DrawableObject
	protected Vector2f centroid = null;

	// The DrawableObject that we draw
	private DrawableObject drawableObject = null;

	// A Polygon representing drawableObject
	private Polygon poly = null;

	// The mass
	private float mass = 0;

	/**
	 * LevelElement constructor
	 * @param drawableObject: the image displayed for the LevelElement
	 * @param mass of the LevelElement
	 * @throws SlickException
	 */
	public LevelElement(DrawableObject drawableObject, float mass) 
			throws SlickException 
			{
		// Body needs a shape at construction. The circle of radius 10 is replaced by set() with
		// the drawable's outline a few lines below.
		super(new Circle(10), mass);
		// The mass is kept because update() calls set() again with it whenever the image changes.
		this.mass = mass;

		// Set the initial drawableObject
		this.drawableObject = drawableObject;

		set(drawableObject.currentOutline(), mass);
		// poly must always match the physics outline passed to set(), since drawWire reads its
		// vertices.
		poly = drawableObject.currentOutline();
		// The centroid is read only here, so later image changes keep the first frame's offset.
		// setPosition adds it, e.g. setPosition(100, 50) with centroid (10, 10) stores (110, 60).
		centroid = drawableObject.currentCentroid();

		// Let drawableObject know about our centroid
		drawableObject.setCenterOfRotation(centroid.x, centroid.y);
			}

	/**
	 * Provide access to the currently used DrawableObject
	 */
	public DrawableObject getDrawableObject() 
	{
		return drawableObject;
	}

	/**
	 * Render the drawable object
	 */
	public void render(Graphics g) 
	{
		// A null drawable shows a dialog and ends the process with status 1 rather than throwing.
		if (drawableObject == null) 
		{
			JOptionPane.showMessageDialog(null,
					"Attempted to draw null DrawableObject...quitting");
			System.exit(1);
		}

		// Drawing starts at the body position minus the centroid. Example: a body at (110, 60)
		// with centroid (10, 10) draws at (100, 50).
		drawableObject.setCenterOfRotation(centroid.x, centroid.y);
		drawableObject.render(g, getPosition().getX() - centroid.x, getPosition().getY()
				- centroid.y, 1f);

	}

	/**
	 * Render the drawable object and pass a float value to the render function in the drawable object
	 */
	public void render(Graphics g,float f) 
	{
		if (drawableObject == null) 
		{
			JOptionPane.showMessageDialog(null,
					"Attempted to draw null DrawableObject...quitting");
			System.exit(1);
		}

		// This is the same as render(g), except f is passed through; render(g) is this call with
		// 1f.
		drawableObject.setCenterOfRotation(centroid.x, centroid.y);
		drawableObject.render(g, getPosition().getX() - centroid.x, getPosition().getY()
				- centroid.y, f);

	}

	/**
	 * Draw wireframe (for debugging purposes).
	 */
	public void drawWire(Graphics g) 
	{
		ROVector2f[] verts = poly.getVertices(getPosition(), getRotation());
		ROVector2f v = null;

		for (int i = 0; i < verts.length; i++) 
		{
			v = verts[i];
			ROVector2f vnext = verts[(i + 1) % verts.length];
			g.drawLine(v.getX(), v.getY(), vnext.getX(), vnext.getY());
		}
	}

	/**
	 * Update the drawable object
	 */
	public void update(long deltaMS) 
	{

		// The position is read before set() replaces the shape, so the body can be put back
		// exactly where it was.
		float x = getPosition().getX();
		float y = getPosition().getY();

		// phys2d keeps rotation in radians, while the drawable takes degrees, e.g. PI/2 becomes
		// 90.
		drawableObject.setRotation((float)(getRotation()*180.0f/Math.PI));

		// Update our drawableObject
		drawableObject.update(deltaMS);

		// If our drawable object has changed, adjust the physics body
		// so the new object will be used in the physics system
		if (drawableObject.imageChanged()) 
		{
			// Velocity, rotation and angular velocity are copied before set(), and the lines after
			// it restore them from these copies.
			net.phys2d.math.Vector2f oldVel = new net.phys2d.math.Vector2f();
			oldVel.set(this.getVelocity());

			float oldRot = this.getRotation();
			float oldAngVel = this.getAngularVelocity();

			// Reset the physics shape with the drawable object's
			// outline
			set(drawableObject.currentOutline(), mass);

			// The stored position already includes the centroid offset
			super.setPosition(x, y);
			// These restores must come after super.setPosition. Reordering them would let the
			// shape reset undo them.
			this.adjustVelocity(oldVel);
			this.setRotation(oldRot);
			this.adjustAngularVelocity(oldAngVel);

			// This keeps poly in step with the new physics shape, so the wireframe shows the
			// current outline.
			poly = drawableObject.currentOutline();
		}
	}

	/* (non-Javadoc)
	 * @see net.phys2d.raw.Body#setPosition(float, float)
	 */
	@Override
	public strictfp void setPosition(float x, float y) 
	{
		//Take into account the centroid when calling setPosition
		super.setPosition(x + centroid.x, y + centroid.y);
	}


	/** Return width in pixels */
	public float getWidth() 
	{
		// The size comes from the current image, not from the physics shape.
		return drawableObject.getWidth();
	}

	/** Return height in pixels */
	public float getHeight() 
	{
		return drawableObject.getHeight();
	}

	/**
	 * Set whether or not object is static; a static object is unaffected by any
	 * forces...
	 */
	public void setStatic(boolean val) 
	{
		// A static element can neither translate nor rotate; passing false re-enables both.
		setMoveable(!val);
		setRotatable(!val);
	}

	/**
	 * Implements the LevelElementsVisitor accept method for each LevelElement
	 */
	public abstract void accept(LevelElementVisitor v, Level level);

	/**
	 * These are the default no-op overloads. A subclass overrides only the pairs it reacts to, and
	 * every other collision pair is ignored.
	 */
	public void visit(Letter l, Level level)
	{	
	}

	public void visit(PortalIn p, Level level)
	{	
	}

	public void visit(Protagonist p, Level level)
	{	
	}

	@Override
	public void visit(DoubleJump d, Level level) 
	{

	}

	@Override
	public void visit(A basicEnemy, Level level) 
	{

	}

	@Override
	public void visit(Bomber bomberEnemy, Level level) 
	{

	}

	@Override
	public void visit(FlakGun flakGunEnemy, Level level) 
	{

	}

	@Override
	public void visit(Flak f, Level level) 
	{

	}

	@Override
	public void visit(Panzer panzer, Level level) 
	{

	}

	@Override
	public void visit(Bullet bullet, Level level)
	{
	}
	
	@Override 
	public void visit(Shoot shoot, Level level)
	{
	}

	@Override
	public void visit(MultiJump m, Level level) 
	{
		
	}

	@Override
	public void visit(Dot dot, Level level) 
	{
		
	}
	
	@Override
	public void visit(Health h, Level level) 
	{
		
	}

	@Override
	public void visit(MachineGun machineGun, Level level) 
	{
		
	}

	@Override
	public void visit(Cannon cannon, Level level) 
	{
		
	}
	
}
