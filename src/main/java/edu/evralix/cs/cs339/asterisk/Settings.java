package edu.evralix.cs.cs339.asterisk;

/**
 * @class Settings
 * This class provides settings for the game.
 */
public class Settings {
	/**
	 * Determines whether images will be loaded from
	 * a JAR file on the classpath or loaded relative
	 * to ".".
	 */
	public static final boolean loadFromClassPath = false;
	
	
	/**
	 * Determines if sounds are to be played
	 */
	public static final boolean sounds = true;
}
