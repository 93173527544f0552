package edu.evralix.cs.cs336.asterisk.ui;

import edu.evralix.cs.cs339.asterisk.graphics.DrawableObject;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import org.newdawn.slick.AngelCodeFont;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * @class HeadsUpDisplay class
 * @brief A heads up display class. It renders the current lives, the remaining amount of the
 *        active power up and the image of that power up.
 */
public class HeadsUpDisplay {
	// constructs a heads up display
	public HeadsUpDisplay() throws SlickException {
		hudFont =  new AngelCodeFont("fonts/hud_font.fnt", "fonts/hud_font_00.png");
	}
	
	/**
	 * Only one count is shown. Later checks override earlier ones, so multi-jump time wins over
	 * ammo, and ammo wins over double-jump time.
	 */
	public void render(Graphics g, Protagonist p, float x, float y) {
		int remaining = 0;
		
		hudFont.drawString(x - 712, y, "Lives: " + p.getLives());
		
		if(p.getDoubleJumpTime() > 0)
			remaining = p.getDoubleJumpTime();
		
		if(p.getAmmo() > 0)
			remaining = p.getAmmo();
		
		if(p.getMultiJumpTime() > 0)
			remaining = p.getMultiJumpTime();
		
		if(remaining > 0){
			hudFont.drawString(x + 64, y, String.valueOf(remaining));
			// Expects setImage to have been called whenever any count is positive. currentPowerUp
			// starts as null, and clearImage sets it back to null.
			currentPowerUp.render(g, x, y + 10, 1.0f);
		}
	}
	
	// sets the power up to be displayed
	public void setImage(DrawableObject pu) {
		currentPowerUp = pu;
	}
	
	// Clears the image
	public void clearImage() {
		currentPowerUp = null;
	}

	private DrawableObject currentPowerUp = null; ///< The current power up
	private AngelCodeFont hudFont = null; ///< The font for the hud
}
