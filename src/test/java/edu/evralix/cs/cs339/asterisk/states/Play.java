package edu.evralix.cs.cs339.asterisk.states;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;

import edu.evralix.cs.cs339.asterisk.Asterisk;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import java.util.List;

import net.phys2d.raw.World;

import org.newdawn.slick.Image;
import org.newdawn.slick.Input;
import org.newdawn.slick.SpriteSheet;
import org.newdawn.slick.geom.Vector2f;

/**
 * Test helper: a game started from the menu with Play, the asterisk standing on the first letter.
 */
class Play
{
	Asterisk game;
	GameState state;
	Protagonist asterisk;
	Level level;
	World world;
	Vector2f centroid;
	
	Play() throws Exception
	{
		game = start();
		press(game, Input.KEY_SPACE);
		state = (GameState) game.getState(GameState.getEID());
		asterisk = state.protagonist;
		level = field(state, "currentLevel");
		world = field(state, "world");
		centroid = field(asterisk, "centroid");
		frames(game, 40);
	}
	
	/**
	 * The first element of the given type in one of the level's lists.
	 */
	<T> T find(String list, Class<T> type) throws Exception
	{
		for(Object element : (List<?>) field(level, list))
		{
			if(type.isInstance(element))
			{
				return type.cast(element);
			}
		}
		return null;
	}
	
	/**
	 * Takes every enemy but the given ones out of the level, so that no other gun fires.
	 */
	void only(Object... keep) throws Exception
	{
		List<LevelElement> enemies = field(level, "enemies");
		for(LevelElement enemy : enemies)
		{
			if(!List.of(keep).contains(enemy))
			{
				level.removeElementFromLevel(enemy);
			}
		}
		frames(game, 1);
	}
	
	/**
	 * Which frame of its sprite sheet an animated element shows.
	 */
	static int frame(LevelElement element) throws Exception
	{
		SpriteSheet sheet = field(element.getDrawableObject(), "spriteSheet");
		Image shown = field(element.getDrawableObject(), "currentFrame");
		for(int i = 0; i < sheet.getHorizontalCount(); i++)
		{
			if(sheet.getSubImage(i, 0) == shown)
			{
				return i;
			}
		}
		return -1;
	}
	
	List<LevelElement> projectiles() throws Exception
	{
		return field(level, "projectiles");
	}
	
	/**
	 * Puts the asterisk's image at (x, y), at rest.
	 */
	void place(float x, float y)
	{
		asterisk.setPosition(x, y);
		asterisk.adjustVelocity(new net.phys2d.math.Vector2f(-asterisk.getVelocity().getX(), -asterisk.getVelocity().getY()));
	}
	
	/**
	 * Sleeps past the asterisk's 100 ms guard against being hurt twice by one hit.
	 */
	static void pause() throws InterruptedException
	{
		Thread.sleep(110);
	}
}
