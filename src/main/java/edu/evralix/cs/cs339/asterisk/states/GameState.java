/*
 * GameState runs play. init loads a level, links it with the protagonist and adds the protagonist
 * to a phys2d World. Each update advances the fade in, and once the level is dead it only runs the
 * fade out and switches to the game-over state. Otherwise it applies left and right steering,
 * updates protagonist and level, steps the physics, hands each contact pair to
 * LevelElement.accept, then clears those contacts. Key events set flags that update reads, and the
 * LevelResponder callbacks let the level add bodies to the world and remove them.
 */
package edu.evralix.cs.cs339.asterisk.states;

import edu.evralix.cs.cs339.asterisk.interfaces.GameResponder;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelResponder;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;

import java.util.LinkedList;

import javax.swing.JOptionPane;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.Arbiter;
import net.phys2d.raw.World;
import net.phys2d.raw.strategies.QuadSpaceStrategy;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Input;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;
import org.newdawn.slick.state.transition.FadeOutTransition;

public class GameState extends EnhancedGameState implements LevelResponder
{
	private float scroll = 0.0f;
	private boolean canJump = false;
	private boolean left = false;
	private boolean right = false;
	
	private FadeOutTransition fadeOut = null;
	private FadeInTransition fadeIn = null;
	
	/**
	 * Contacts are collected during dispatch and cleared afterwards, so the arbiter list read by
	 * index isn't shortened mid-loop.
	 */
	private LinkedList<Arbiter> arbitersToClear = new LinkedList<Arbiter>();
	
	private long lastTime = 0;
	
	private Level currentLevel = null;
	
	private World world = null;
	
	float scaleFactor;
	
	int moving = 0;
	
	Protagonist protagonist = null;
	
	private static final int ID = 123089;
	@Override public int getID()
	{
		return ID;
	}
	
	public static int getEID()
	{
		return ID;
	}
	
	boolean showFps = false;
	
	private int xRes;
	private int yRes;
	
	private GameResponder game;
	
	
	public GameState(int xRes, int yRes, GameResponder game)
	{
		this.xRes = xRes;
		this.yRes = yRes;
		this.game = game;
		this.fadeOut = new FadeOutTransition(Color.black, 2000);
		this.fadeIn = new FadeInTransition(Color.black, 1000);
		// Gravity points down the screen at 5 units; the World also gets 5 solver iterations and a
		// quad-space broad phase.
		this.world = new World (new Vector2f(0.0f, 5.0f), 5, new QuadSpaceStrategy(10,3));
	}

	@Override public void init(GameContainer container, StateBasedGame game)
			throws SlickException
	{
		protagonist = new Protagonist();
		
		try
		{
			// If loading fails, a dialog is shown and the failure is passed on.
			currentLevel = new Level(this, "levels/level2");
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(null, e.getStackTrace());
			throw new SlickException("Couldn't load levels/level2", e);
		}
			
		// The protagonist learns its level and joins the world before moveToDefaultLocation places
		// it.
		protagonist.setLevel(currentLevel);
		currentLevel.setProtagonist(protagonist);
		this.world.add(protagonist);
		protagonist.moveToDefaultLocation();
	}
	
	public org.newdawn.slick.geom.Vector2f transformCoords(float scaleFactor)
	{
		return null;
	}
	
	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException
	{
		
		g.setBackground(Color.white);
		g.setColor(Color.black);
		
		if(showFps == true)
		{
			g.fillRect(0, 0, 75, 32);
			container.setShowFPS(true);
		}
		else
		{
			container.setShowFPS(false);
		}
		
		if(this.currentLevel.isDead() == false)
		{
			// Centres the protagonist horizontally: with xRes 800 and protagonist x = 1500 the
			// shift is -1100, so it lands at screen x 400. The vertical shift follows the level's
			// current low point, offset by 1000. While the level is dead no shift is applied.
			g.translate(xRes/2 - protagonist.getPosition().getX(), ((this.currentLevel.getCurrentLowPoint()) * -1) + 1000);
		}
		
		protagonist.render(g);
		
		this.currentLevel.drawLevel(g);
		// Resetting before the fades makes their overlays cover screen coordinates rather than
		// level coordinates.
		g.resetTransform();
		
		if(this.currentLevel.isDead() == true)
		{
			fadeOut.postRender(game, container, g);
		}
		
		if(fadeIn.isComplete() == false)
		{
			fadeIn.postRender(game, container, g);
		}
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta)
			throws SlickException
	{	
		if(fadeIn.isComplete() == false)
		{
			fadeIn.update(game, container, delta);
		}
		
		// A dead level skips input, physics and collisions; once the fade out completes, control
		// passes to the game-over state.
		if(this.currentLevel.isDead() == true)
		{
			fadeOut.update(game, container, delta);
			
			if(fadeOut.isComplete() == true)
			{
				this.game.setState(GameOverState.getEID());
			}
			
			return;
		}
		
		org.newdawn.slick.geom.Vector2f currentVelocity = new org.newdawn.slick.geom.Vector2f(protagonist.getVelocity().getX(), protagonist.getVelocity().getY());
		
		// Both limits test the velocity copied before either adjustment, so each adjustment is
		// skipped only when that copy is already past 60 in its direction.
		if(left == true)
		{
			if(currentVelocity.getX() > -60)
			{
				protagonist.adjustVelocity(new Vector2f(-2.0f, 0.0f));
			}
		}
		if(right == true)
		{
			if(currentVelocity.getX() < 60)
			{
				protagonist.adjustVelocity(new Vector2f(2.0f, 0.0f));
			}
		}
		
		protagonist.update(delta);
		this.currentLevel.updateLevel(delta);
		// Physics time is delta scaled down by 100, so a 16 ms frame steps the world by 0.16.
		this.world.step((delta / 100f));
		
		for (int i = 0; i < this.world.getArbiters().size(); i++)
		{
			// The casts require every body in the world to be a LevelElement; body1 accepts body2,
			// which then routes to the pair's collision handler.
			Arbiter arb = world.getArbiters().get(i);
			((LevelElement)arb.getBody1()).accept((LevelElement)arb.getBody2(), currentLevel);
			this.arbitersToClear.add(arb);
		}
		
		for(Arbiter arb : this.arbitersToClear)
		{
			this.world.clearArbiters(arb.getBody1());
		}
		
		this.arbitersToClear.clear();
	}
	
	@Override
	public void mouseMoved(int oldx, int oldy, int newx, int newy)
	{
		super.mouseMoved(oldx, oldy, newx, newy);
	}
	
	@Override
	public void mousePressed(int button, int x, int y)
	{
		super.mousePressed(button, x, y);
		
		// Any mouse button toggles the FPS display drawn in render.
		showFps = !showFps;
	}
	
	@Override
	public void keyPressed(int key, char c)
	{
		super.keyPressed(key, c);
		
		if(key == Input.KEY_SPACE)
		{
			protagonist.jump();
		}
		
		if(key == Input.KEY_LEFT)
		{
			this.left = true;
		}
		
		if(key == Input.KEY_RIGHT)
		{
			this.right = true;
		}
		
		if(key == Input.KEY_X)
		{
			// Fires only while ammo remains, at velocity (80, 0), and spends one unit per shot.
			if(this.protagonist.getAmmo() > 0)
			{
				this.currentLevel.addProjectile(this.protagonist.createProjectile(80, 0));
				this.protagonist.useAmmo();
			}
		}
	}
	
	@Override
	public void keyReleased(int key, char c)
	{
		super.keyReleased(key, c);
		
		if(key == Input.KEY_LEFT)
		{
			this.left = false;
		}
		else if(key == Input.KEY_RIGHT)
		{
			this.right = false;
		}
	}
	
	@Override
	public void cancel()
	{
		// Escaping from play returns to the menu rather than exiting.
		this.game.setState(MenuState.getEID());
	}

	@Override
	public void setDefaultPosition(org.newdawn.slick.geom.Vector2f pos)
	{
		this.protagonist.setDefaultLocation(pos.x, pos.y);
	}

	@Override
	public void addLevelElementsToWorld(LevelElement[] elements)
	{
		for(LevelElement element: elements)
		{
			this.world.add(element);
			// Friction 0.05 is set only for batch adds, not in addLevelElementToWorld.
			element.setFriction(0.05f);
		}
	}
	
	@Override
	public void addLevelElementToWorld(LevelElement element)
	{
		// The membership check keeps an element from being added twice.
		if(! world.getBodies().contains(element))
		{
			this.world.add(element);
		}
	}
	
	@Override
	public void removeLevelElementFromWorld(LevelElement element)
	{
		if(world.getBodies().contains(element))
		{
			this.world.remove(element);
		}
	}
	
	@Override
	public void removeLevelElemetsFromWorld(LevelElement[] elements)
	{
		for(LevelElement element : elements)
		{
			this.world.remove(element);
		}
	}
	
	@Override
	public void mouseWheelMoved(int newValue)
	{
		super.mouseWheelMoved(newValue);
		
		this.scroll += newValue;
	}
}
