/*
 * Drawable object that is rendered with a Slick Graphics and advanced by elapsed milliseconds.
 */
package edu.evralix.cs.cs339.asterisk.interfaces;

import org.newdawn.slick.Graphics;

public interface Sprite
{
	public void render(Graphics graphics);
	public void update(long msElapsed);
}
