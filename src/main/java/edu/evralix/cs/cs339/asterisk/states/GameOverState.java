/*
 * GameOverState draws a background and two game-over images under a five-second fade in from
 * black; cancel ends the program.
 */
package edu.evralix.cs.cs339.asterisk.states;

import edu.evralix.cs.cs339.asterisk.interfaces.GameResponder;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;
import org.newdawn.slick.state.transition.FadeInTransition;

public class GameOverState extends EnhancedGameState
{
	GameResponder game = null;
	
	Image background = null;
	Image gameOverText = null;
	Image gameOver = null;
	
	private int xRes;
	private int yRes;
	private FadeInTransition fadeIn = null;

	public GameOverState(int xRes, int yRes, GameResponder game)
	{
		this.xRes = xRes;
		this.yRes = yRes;
		this.game = game;
		// Built once in the constructor, so the fade's progress lives with this state object
		// rather than with each render.
		this.fadeIn = new FadeInTransition(Color.black, 5000);
	}
	
	/**
	 * One constant feeds both getID and the static getEID, so other states can switch here without
	 * holding an instance.
	 */
	private static final int ID = 9999;
	@Override public int getID()
	{
		return ID;
	}
	
	public static int getEID()
	{
		return ID;
	}
	
	@Override
	public void init(GameContainer container, StateBasedGame game)
			throws SlickException
	{
		background = new Image("sprites/background.png");
		gameOverText = new Image("sprites/gameovertext.png");
		gameOver = new Image("sprites/gameover.png");
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException
	{	
		g.setColor(Color.blue);
		g.drawImage(background, 0, 0);
		g.drawImage(gameOverText, 500, 300);
		g.drawImage(gameOver, 200, 50);
		
		// Drawn after the images so the black overlay covers them; update advances it by each
		// frame's delta.
		fadeIn.postRender(game, container, g);
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta) throws SlickException
	{	
		fadeIn.update(game, container, delta);
	}
	
	@Override
	public void cancel()
	{
		System.out.println("Peace out, brah.");
		// System.exit ends the JVM at once, so nothing after this call in Slick's loop runs.
		System.exit(0);
	}
}
