/*
 * Callback interface through which a receiver is handed an integer state.
 */
package edu.evralix.cs.cs339.asterisk.interfaces;

public interface GameResponder
{
	public void setState(int state);
}
