package edu.evralix.cs.cs339.asterisk;

import edu.evralix.cs.cs339.asterisk.interfaces.InputResponder;

import org.newdawn.slick.Input;

/**
 * @class InputManager
 * @brief The InputManager class handles recieving key presses and acting accordingly. 
 */
public class InputManager {

	// Takes in which key was pressed, and does the appropraite action according to it. 
	public void handleKeyPressed(InputResponder responder, int key) {
		// Only the arrow keys, space (select) and escape (cancel) are mapped. Every other key is
		// ignored.
		switch (key) {
		case Input.KEY_DOWN:
			responder.keyDown();
			break;
		case Input.KEY_UP:
			responder.keyUp();
			break;
		case Input.KEY_LEFT:
			responder.keyLeft();
			break;
		case Input.KEY_RIGHT:
			responder.keyRight();
			break;
		case Input.KEY_SPACE:
			responder.select();
			break;
		case Input.KEY_ESCAPE:
			responder.cancel();
			break;
		}
	}
}
