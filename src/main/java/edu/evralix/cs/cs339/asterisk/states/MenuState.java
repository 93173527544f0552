/*
 * MenuState draws a title screen with three stacked buttons and a cursor index from 0 to 2. keyUp
 * and keyDown move the index while keeping it in that range. render outlines the selected button
 * with a rectangle padded 5 pixels on each side, and select acts on it: 0 switches to GameState,
 * while 1 and 2 only print a message. cancel ends the program.
 */
package edu.evralix.cs.cs339.asterisk.states;

import edu.evralix.cs.cs339.asterisk.interfaces.GameResponder;

import org.newdawn.slick.Color;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.Image;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

public class MenuState extends EnhancedGameState
{
	private static final int cursorPadding = 5;
	
	private static final int asteriskPosX = 525;
	private static final int asteriskPosY = 125;
	
	private static final int titlePosX = 75;
	private static final int titlePosY = 50;
	
	/**
	 * Each button sits 64 pixels below and 25 pixels right of the one before it.
	 */
	private static final int playPosX = 200;
	private static final int playPosY = 264;
	
	private static final int optionsPosX = 225;
	private static final int optionsPosY = 328;
	
	private static final int passwordPosX = 250;
	private static final int passwordPosY = 392;
	
	/**
	 * Only values 0 to 2 are valid; render exits the program with status 1 on any other value.
	 */
	private int cursorPos = 0;
	
	Image title = null;
	Image asterisk = null;
	Image background = null;
	
	Image play = null;
	Image options = null;
	Image password = null;
	
	GameResponder game = null;
	
	private int xRes;
	private int yRes;

	
	public MenuState(int xRes, int yRes, GameResponder game)
	{
		this.xRes = xRes;
		this.yRes = yRes;
		this.game = game;
	}
	
	private static final int ID = 1729;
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
		title = new Image("sprites/title.png");
		asterisk = new Image("sprites/titlescreenasterisk.png");
		
		play = new Image("sprites/playbutton.png");
		options = new Image("sprites/optionsbutton.png");
		password = new Image("sprites/passwordbutton.png");
	}

	@Override
	public void render(GameContainer container, StateBasedGame game, Graphics g)
			throws SlickException
	{	
		g.setColor(Color.blue);
		g.drawImage(background, 0, 0);
		g.drawImage(asterisk, asteriskPosX, asteriskPosY);
		g.drawImage(title, titlePosX, titlePosY);
		
		g.drawImage(play, playPosX, playPosY);
		g.drawImage(options, optionsPosX, optionsPosY);
		g.drawImage(password, passwordPosX, passwordPosY);
		
		int xPos;
		int yPos;
		
		int width = 0;
		int height = 0;
		
		switch(this.cursorPos)
		{
			case 0:
				// With a button 100 by 40 at (200, 264), the outline starts at (195, 259) and is
				// 110 by 50, since padding is added on both sides.
				xPos = playPosX - cursorPadding;
				yPos = playPosY - cursorPadding;
				
				width = play.getWidth() + 2 * cursorPadding;
				height = play.getHeight() + 2 * cursorPadding;
				
				g.drawRect(xPos, yPos, width, height);
				break;
			case 1:
				xPos = optionsPosX - cursorPadding;
				yPos = optionsPosY - cursorPadding;
				
				width = options.getWidth() + 2 * cursorPadding;
				height = options.getHeight() + 2 * cursorPadding;
				
				g.drawRect(xPos, yPos, width, height);
				break;
			case 2:
				xPos = passwordPosX - cursorPadding;
				yPos = passwordPosY - cursorPadding;
				
				width = password.getWidth() + 2 * cursorPadding;
				height = password.getHeight() + 2 * cursorPadding;
				
				g.drawRect(xPos, yPos, width, height);
				break;
			// Reached only if cursorPos left the range that keyUp and keyDown keep.
			default:
				System.out.println("Error: incorrect selection");
				System.exit(1);
		}
	}

	@Override
	public void update(GameContainer container, StateBasedGame game, int delta)
			throws SlickException
	{	
		
		
	}
	
	@Override
	public void keyUp()
	{
		// Stops at 0 so the index can't go below the first button.
		if(this.cursorPos != 0)
		{
			this.cursorPos --;
		}
		else
		{
			System.out.println("You're already at the top, silly.");
		}
	}
	
	@Override
	public void keyDown()
	{
		// Stops at 2, the last of the three buttons.
		if(this.cursorPos != 2)
		{
			this.cursorPos ++;
		}
		else
		{
			System.out.println("You're already at the bottom, silly.");
		}
	}
	
	@Override
	public void cancel()
	{
		System.out.println("Peace out, brah.");
		System.exit(0);
	}
	
	@Override
	public void select()
	{
		// Values outside 0 to 2 match no case and do nothing here.
		switch(this.cursorPos)
		{
			case 0:
				game.setState(GameState.getEID());
				break;
			case 1:
				System.out.println("This selects the options menu.");
				break;
			case 2:
				System.out.println("This selects the password menu.");
				break;
		}
	}
}
