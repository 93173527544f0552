/*
 * Callback interface through which a Level puts elements into the world and takes them out, singly
 * or in arrays, and sets the default position from a '^' level record.
 */
package edu.evralix.cs.cs339.asterisk.interfaces;

import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;

import org.newdawn.slick.geom.Vector2f;

public interface LevelResponder
{
	public void setDefaultPosition(Vector2f pos);
	public void addLevelElementsToWorld(LevelElement [] levelElements);
	public void addLevelElementToWorld(LevelElement levelElement);
	public void removeLevelElementFromWorld(LevelElement levelElement);
	public void removeLevelElemetsFromWorld(LevelElement [] levelElement);
}
