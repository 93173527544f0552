package edu.evralix.cs.cs339.asterisk.graphics;

import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.geom.Vector2f;

/**
 * @class StaticImage
 * @brief The StaticImage class handles images that cannot be animated.
 *
 */
public class StaticImage implements DrawableObject {

	/**
	 * Constructs a static Image handler class. It also constructs an image
	 * outline to give the image collision detection shape
	 * @param filename the file name of the image to be opened
	 * @throws SlickException
	 */
	public StaticImage(String filename) throws SlickException {
		// 	The intent is that this class not only stores the image
		//	but that it also calculates the outline.
		image = new Image(filename);
		// ImageOutline reads the same name through the context class loader, so the name must
		// resolve as a classpath resource as well as for Slick's Image.
		outline = new ImageOutline(filename);
	}
	
	public void update(long delatMS) {
		// do nothing
	}

	public void render(Graphics g, float x, float y, float alpha) {
		if(image != null)
			g.drawImage(image, x, y, new Color(1.0f, 1.0f, 1.0f, alpha));
	}

	// sets the center of rotation to x,y
	public void setCenterOfRotation(float x, float y) {
		if(image != null)
			image.setCenterOfRotation(x, y);
	}

	// returns an outline for collision detection
	public Polygon currentOutline() {
		// Recomputes the polygon on every call and resets the stored centroid to the vertex mean;
		// vertices are centred on that centroid.
		return outline.getPhys2DPolygon();
	}

	// returns whether or not the image is dynamic
	public boolean imageChanged() {
		// false: neither the image nor the outline changes after construction.
		return false;
	}

	// returns the centroid of the outline
	public Vector2f currentCentroid() {
		return outline.getCentroid();
	}

	// returns the height
	public float getHeight() {
		return image.getHeight();
	}

	// returns the width
	public float getWidth() {
		return image.getWidth();
	}

	// Sets the rotation to degrees
	public void setRotation(float deg) {
		image.setRotation(deg);
	}

	// Don't do anything as it is not supported
	public void setAnimationState(int state) {
		// Don't do anything since it is not supported.
	}
	
	// the image to draw.
	Image image = null;
	
	// The outline of the image as an image outline
	ImageOutline outline = null;

}
