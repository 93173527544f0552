/*
 * Callback interface that gets one no-argument call for each directional key and for each special
 * control action.
 */
package edu.evralix.cs.cs339.asterisk.interfaces;

public interface InputResponder
{
	//Standard Controls
	public void keyUp();
	public void keyDown();
	public void keyLeft();
	public void keyRight();
	
	//Special Controls
	public void cancel();
	public void select();
	public void jump();
}
