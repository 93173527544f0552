/*
 * Renders the heads-up display after each change to a protagonist's power-ups and checks the text
 * it draws. The HUD's private font is swapped by reflection for a subclass that records strings
 * instead of drawing them.
 */
package edu.evralix.cs.cs336.asterisk.ui;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.AngelCodeFont;
import org.newdawn.slick.Graphics;

public class HeadsUpDisplayTest
{
	@Test
	public void itShowsTheLivesAndOnlyTheCountThatWins() throws Exception
	{
		display();
		HeadsUpDisplay hud = new HeadsUpDisplay();
		List<String> shown = new ArrayList<String>();
		Field font = HeadsUpDisplay.class.getDeclaredField("hudFont");
		font.setAccessible(true);
		font.set(hud, new AngelCodeFont("fonts/hud_font.fnt", "fonts/hud_font_00.png")
		{
			@Override
			public void drawString(float x, float y, String text)
			{
				shown.add(text);
			}
		});
		Protagonist asterisk = new Protagonist();
		hud.setImage(new StaticImage("levels/level1/shoot.png"));
		Graphics g = new Graphics(1024, 768);
		
		hud.render(g, asterisk, 0, 0);
		asterisk.setDoubleJumpTime(5);
		hud.render(g, asterisk, 0, 0);
		asterisk.setAmmo(50);
		hud.render(g, asterisk, 0, 0);
		asterisk.setMultiJumpTime(1000);
		hud.render(g, asterisk, 0, 0);
		asterisk.perish();
		hud.render(g, asterisk, 0, 0);
		
		// Each render adds one step. With nothing set, only the lives show; double jump 5 adds
		// "5"; ammo 50 shows "50" in its place; multi-jump 1000 shows "1000" alone; after perish,
		// "Lives: 4" shows with no count.
		assertEquals(List.of("Lives: 5", "Lives: 5", "5", "Lives: 5", "50", "Lives: 5", "1000", "Lives: 4"), shown);
	}
}
