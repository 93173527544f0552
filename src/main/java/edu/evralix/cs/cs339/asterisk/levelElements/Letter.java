package edu.evralix.cs.cs339.asterisk.levelElements;

import edu.evralix.cs.cs339.asterisk.collision.CollisionHandler;
import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelElementVisitor;
import edu.evralix.cs.cs339.asterisk.interfaces.Sprite;
import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;

/**
 * A Letter is a sprite that is collected by the protagonist
 */
public class Letter extends LevelElement implements Sprite 
{

	/**
	 * Letter constructor
	 * @param fname: the file name of the sprite
	 * @param mass: the mass of the sprite
	 * @throws SlickException
	 */
	public Letter(String fname, float mass) throws SlickException
	{
		//Call LevelElement constructor
		super(new StaticImage(fname), mass);
	}
	
	/**
	 * Draws centroid, the center of the sprite /shape
	 */
	public void drawCentroid(Graphics g)
	{
		// The oval's top-left corner sits at the body position. That position is the image corner
		// plus the centroid, because LevelElement.setPosition adds the offset.
		g.fillOval(getPosition().getX(), getPosition().getY(), 4, 4);
	}

	/** 
	 * Implements the LevelElementVisitor accept method and calls the Letter's visitor
	 */
	public void accept(LevelElementVisitor v, Level level) 
	{
		// This selects the visitor's Letter overload. Protagonist collects the letter, while
		// PortalIn, other Letters and LevelElement's defaults do nothing.
		v.visit(this, level);
	}

	/** 
	 * Empty visitor for itself because two letters should not interact
	 */
	public void visit(Letter l, Level level) 
	{
	}

	/** 
	 * Implements the LevelElementVisitor visit method for Protagonist
	 */
	public void visit(Protagonist p, Level level) 
	{
		//Calls collisionHandler to handle Letter and Protagonist interaction
		CollisionHandler.LetterProtagonistCollision(p, this, level);
	}
	
	/**
	 * Empty visitor for PortalIn
	 */
	public void visit(PortalIn p, Level level)
	{
	}

	/**
	 * Implements the LevelElementsVisitor visit method for DoubleJump
	 */
	@Override
	public void visit(DoubleJump d, Level level) 
	{
	}

	/**
	 * Implements the LevelElementsVisitor visit method for Flak
	 */
	@Override
	public void visit(Flak f, Level level) 
	{
		//Calls collisionHandler to handle Letter and Flak interaction
		CollisionHandler.LetterFlakCollision(this, f, level);
	}

	
}
