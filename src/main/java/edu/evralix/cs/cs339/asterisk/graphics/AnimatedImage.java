package edu.evralix.cs.cs339.asterisk.graphics;

import javax.swing.JOptionPane;

import net.phys2d.raw.shapes.Polygon;

import org.newdawn.slick.Color;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Vector2f;

/**
 * Frames sit in a single row of the sprite sheet; only row 0 is ever drawn or outlined.
 */
public class AnimatedImage implements DrawableObject {
	/**
	 * An animated image constructed with width and height of frames. The number of
	 * frames is the sprite sheet width divided by the frame width.
	 * 
	 * The frameWidth and frameHeight must correspond to the width and height of frames
	 * in the sprite sheet.
	 * 
	 * There are no returns and throws SlickException to fit in with Slick2D way of exception handling
	 * 
	 * @param filename the location of the image or the sprite sheet
	 * @param frameWidth the width of the images that are extracted
	 * @param frameHeight the height of the images that are extracted
	 */
	public AnimatedImage(String filename, int frameWidth, int frameHeight) throws SlickException {
		this(filename, frameWidth, frameHeight, true);
	}
	
	public AnimatedImage(String filename, int frameWidth, int frameHeight, boolean autoAnimate)
		throws SlickException {
		spriteSheet = new SpriteSheet(new Image(filename), frameWidth, frameHeight);
		System.out.println("number of frames: " + spriteSheet.getWidth()/frameWidth);
		// There is one outline per frame. Integer division drops leftover columns, so a 200-pixel
		// sheet with 64-pixel frames gives 3 frames.
		outlines = new ImageOutline[spriteSheet.getWidth()/frameWidth];
		for(int i=0;i<outlines.length;i++){
			System.out.println("looping...");
			outlines[i] = new ImageOutline(filename, i*frameWidth, 0,frameWidth, frameHeight);
			if ( i!= 0 ){
				// Every frame takes frame 0's centroid so all frames share one reference point.
				outlines[i].setCentroid(outlines[0].getCentroid().x, outlines[0].getCentroid().y);
			}
		}
		
		currentFrame = spriteSheet.getSubImage(0,0);
		currentOutline = outlines[0];
		lastTime = System.currentTimeMillis();
		
		this.autoAnimate = autoAnimate;
	}
	
	/**
	 * Gets the centroid from the outlines. The DrawableObject
	 * uses the centroid for calculating the object size and collisions.
	 */
	public Vector2f currentCentroid() {
		if ( currentOutline.getCentroid() == null )
			JOptionPane.showMessageDialog(null,"It is null");
		return currentOutline.getCentroid();
	}

	/**
	 * Gets the outline of the image. The DrawableObject uses the outline
	 * for calculating the object size and detecting collisions. The outline must shift with the
	 * physics body so that the outline matches the image.
	 * 
	 * The body and the ImageOutline use different coordinate systems.  The body's
	 * coordinate system has (0,0) at the center of the body. The vertices in the
	 * ImageOutline have (0,0) in the upper-left corner.
	 */
	public Polygon currentOutline() {
		// All frames are offset by frame 0's centroid so the polygon does not jump between frames.
		return currentOutline.getPhys2DPolygon(outlines[0].getCentroid().x, outlines[0].getCentroid().y);
	}

	public float getHeight() {
		return currentFrame.getHeight();
	}

	public float getWidth() {
		return currentFrame.getWidth();
	}

	public boolean imageChanged() {
		return true;
	}

	public void render(Graphics g, float x, float y, float alpha) {
		g.drawImage(currentFrame, x, y, new Color(1.0f, 1.0f, 1.0f, alpha));
	}

	public void setAnimationState(int state) {
	}

	public void setCenterOfRotation(float x, float y) {
		currentFrame.setCenterOfRotation(x, y);
	}

	public void setRotation(float deg) {
		currentFrame.setRotation(deg);
	}

	public void update(long delatMS) {
		// Advances at most one frame per 200 ms of wall-clock time; delatMS is not used.
		if (System.currentTimeMillis() - lastTime >= 200 && autoAnimate) {
			++currentFrameIndex;
			if (currentFrameIndex >= spriteSheet.getHorizontalCount()) {
				currentFrameIndex = 0;
			}
			currentFrame = spriteSheet.getSubImage(currentFrameIndex, 0);
			// Auto animation keeps frame 0's outline; only setFrame switches to a frame's own
			// outline.
			currentOutline = outlines[0];
			lastTime = System.currentTimeMillis();
		}
	}

	public boolean autoAnimate = true;

	/**
	 * frame must be from 0 to outlines.length - 1. currentFrameIndex and lastTime are left
	 * unchanged, so auto animation continues from its own index.
	 */
	public void setFrame(int frame) {
		currentFrame = spriteSheet.getSubImage(frame, 0);
		currentOutline = outlines[frame];
	}
	
	int currentFrameIndex = 0;
	long lastTime = 0;
	SpriteSheet spriteSheet = null;
	Image currentFrame = null;
	ImageOutline currentOutline = null;
	ImageOutline[] outlines = null;
}
