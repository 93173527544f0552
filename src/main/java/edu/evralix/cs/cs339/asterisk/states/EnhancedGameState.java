/*
 * EnhancedGameState re-declares Slick's render, init, getID and update as abstract, so every
 * concrete state must supply them. It gives empty defaults for the InputResponder actions, so a
 * state overrides only the inputs it reacts to.
 */
package edu.evralix.cs.cs339.asterisk.states;

import edu.evralix.cs.cs339.asterisk.interfaces.InputResponder;

import org.newdawn.slick.GameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.BasicGameState;
import org.newdawn.slick.state.StateBasedGame;

public abstract class EnhancedGameState extends BasicGameState implements InputResponder
{	
	@Override
	public abstract void render(GameContainer container, StateBasedGame game, Graphics g) throws SlickException;
	
	@Override
	public abstract void init(GameContainer container, StateBasedGame game) throws SlickException;
	
	@Override
	public abstract int getID();
	
	@Override
	public abstract void update(GameContainer container, StateBasedGame game, int delta) throws SlickException;
	
	/**
	 * These empty defaults let input be routed to any state without checking whether it handles
	 * that action.
	 */
	public void keyUp(){}
	public void keyDown(){}
	public void keyLeft(){}
	public void keyRight(){}
	public void cancel(){}
	public void select(){}
	public void jump(){}
}
