package edu.evralix.cs.cs339.asterisk.graphics;

import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.geom.Vector2f;

/**
 * This interface is implemented by anything that can be
 * drawn to the screen and moved around.
 *
 */
public interface DrawableObject {
	public void update(long delatMS);
	
	/**
	 * alpha is the opacity, from 0 to 1, given to the drawn image. x and y are the image's
	 * upper-left corner.
	 */
	public void render(Graphics g, float x, float y, float alpha);
	
	public void setCenterOfRotation(float x, float y);
	public boolean imageChanged();
	public Polygon currentOutline();
	public Vector2f currentCentroid();
	public float getWidth();
	public float getHeight();
	public void setRotation(float deg);
	public void setAnimationState(int state);
}
