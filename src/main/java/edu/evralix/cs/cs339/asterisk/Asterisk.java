package edu.evralix.cs.cs339.asterisk;

import edu.evralix.cs.cs339.asterisk.interfaces.GameResponder;
import edu.evralix.cs.cs339.asterisk.states.EnhancedGameState;
import edu.evralix.cs.cs339.asterisk.states.GameOverState;
import edu.evralix.cs.cs339.asterisk.states.GameState;
import edu.evralix.cs.cs339.asterisk.states.MenuState;

import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.GameContainer;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.state.StateBasedGame;

/**
 * @class Asterisk
 * @brief The Asterisk class is the main class of the program. It inherits from StateBasedGame so
 *        that we can take advantage of state management without having to design it ourselves.
 *        It also implements GameResponder so that we have access to the select, up, down, left,
 *        right, and escape keys. It inherits many methods, including the update method and the
 *        render method.
 */

public class Asterisk extends StateBasedGame implements GameResponder {
	public Asterisk() {
		super("Asterisk - Spring 2008 Final Release");
	}

	public static void main(String[] args) {
		try {
			AppGameContainer container = new AppGameContainer(new Asterisk());

			// false selects a window rather than full screen, at the 1024x768 size that is also
			// passed to every state.
			container.setDisplayMode(XRES, YRES, false);
			container.start();

		} catch (SlickException e) {
			e.printStackTrace();
		}
	}

	/**
	 * menuState is added first because StateBasedGame enters the first added state on start.
	 * currentState is set to match so that key routing agrees with it.
	 */
	public void initStatesList(GameContainer container) throws SlickException {
		// Initially, go to the menu state
		currentState = menuState;

		addState(menuState);
		addState(gameState);
		addState(gameOverState);
	}

	@Override
	public void keyPressed(int key, char c) {
		// The superclass call keeps Slick's own delivery of the key to the active state.
		// InputManager then maps the same key onto currentState's responder methods.
		super.keyPressed(key, c);

		inputManager.handleKeyPressed(currentState, key);
	}

	// Sets the current state. It determines which state to switch to by
	// the state's ID field, which is sent in by calling setState().
	// It also enters the state specified by the incoming integer.
	public void setState(int i) {
		// Check and set the current state
		if (i == MenuState.getEID())
			currentState = menuState;
		// An unknown id leaves currentState unchanged, but enterState is still called with it.
		if (i == GameState.getEID())
			currentState = gameState;
		if (i == GameOverState.getEID())
			currentState = gameOverState;
		enterState(i);

	}

	private static final int XRES = 1024, YRES = 768; ///< The horizontal and vertical resolution

	// Asterisk objects
	EnhancedGameState currentState = null; 
	InputManager inputManager = new InputManager();
	MenuState menuState = new MenuState(XRES, YRES, this);
	GameState gameState = new GameState(XRES, YRES, this);
	GameOverState gameOverState = new GameOverState(XRES, YRES, this);
}
