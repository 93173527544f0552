/*
 * Builds a playable level from a text resource and drives it each frame. The constructor parses
 * '<path>/default.lvl' into letters grouped in lines, portals, power-ups and enemies, then hands
 * them to the LevelResponder. setProtagonist must be called before drawLevel or updateLevel,
 * because both dereference the protagonist. Each updateLevel first drops the elements queued by
 * removeElementFromLevel or hideElementFromLevel, moves letters into or out of the world by their
 * distance to the protagonist, and updates every element. It then sends the protagonist back to
 * its default location when it falls below the current line's low point. moveLine advances which
 * closed text line counts as current.
 */
package edu.evralix.cs.cs339.asterisk.level;

import edu.evralix.cs.cs336.asterisk.ui.HeadsUpDisplay;
import edu.evralix.cs.cs339.asterisk.graphics.StaticImage;
import edu.evralix.cs.cs339.asterisk.interfaces.LevelResponder;
import edu.evralix.cs.cs339.asterisk.levelElements.DoubleJump;
import edu.evralix.cs.cs339.asterisk.levelElements.Health;
import edu.evralix.cs.cs339.asterisk.levelElements.Letter;
import edu.evralix.cs.cs339.asterisk.levelElements.LevelElement;
import edu.evralix.cs.cs339.asterisk.levelElements.MultiJump;
import edu.evralix.cs.cs339.asterisk.levelElements.Portal;
import edu.evralix.cs.cs339.asterisk.levelElements.PortalIn;
import edu.evralix.cs.cs339.asterisk.levelElements.PortalOut;
import edu.evralix.cs.cs339.asterisk.levelElements.PowerUp;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.Shoot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.BasicEnemy;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Bomber;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.FlakGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Projectile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedList;

import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.Sound;
import org.newdawn.slick.geom.Circle;
import org.newdawn.slick.geom.Vector2f;

public class Level
{
	private int line = 0;
	
	private Protagonist protagonist = null;
	private LevelResponder levelResponder = null;
	private Text levelText = null;
	private LinkedList<Portal> portals = null;
	private LinkedList<PowerUp> powerUps = null;
	private LinkedList<BasicEnemy> enemies = null;
	private LinkedList<Projectile> projectiles = null;
	/**
	 * Elements queued for removal from the typed lists, flushed at the start of the next
	 * updateLevel so that loops already in progress never see their own list change.
	 */
	private LinkedList<LevelElement> elementsToRemove = null;
	/**
	 * Elements taken out by hideElementFromLevel, kept so that unhideElements can put them back
	 * after the protagonist falls.
	 */
	private LinkedList<LevelElement> hiddenElements = null;
	public HeadsUpDisplay hud = null;
	private Sound startSound = null;
	/**
	 * Guards startSound so that it plays once, on the first updateLevel call rather than at
	 * construction.
	 */
	private boolean soundPlayed = false;
	
	/**
	 * Loads the whole file before registering anything, so the responder receives only what the
	 * file produced. Letters come from Text.toArray, which covers only lines closed by a '!'
	 * record. A missing resource gives a null stream, which InputStreamReader rejects.
	 */
	public Level(LevelResponder levelResponder, String pathToLevel) throws SlickException, IOException
	{
		this.levelResponder = levelResponder;
		
		levelText = new Text();
		portals = new LinkedList<Portal>();
		powerUps = new LinkedList<PowerUp>();
		enemies = new LinkedList<BasicEnemy>();
		projectiles = new LinkedList<Projectile>();
		elementsToRemove = new LinkedList<LevelElement>();
		hiddenElements = new LinkedList<LevelElement>();
		
		startSound =  new Sound("sounds/Startup.ogg");
		
		hud = new HeadsUpDisplay();
		
		loadLevel(pathToLevel);
		
		this.levelResponder.addLevelElementsToWorld(levelText.toArray());
		this.levelResponder.addLevelElementsToWorld(portals.toArray(new Portal [0]));
		this.levelResponder.addLevelElementsToWorld(powerUps.toArray(new PowerUp [0]));
		this.levelResponder.addLevelElementsToWorld(enemies.toArray(new BasicEnemy [0]));
	}
	
	public void setProtagonist(Protagonist protagonist)
	{
		this.protagonist = protagonist;
	}
	
	/**
	 * Reads the file from the context class loader, one record per line, and fills levelText,
	 * portals, powerUps and enemies, making every created element static. Numbers are parsed with
	 * Float.valueOf, so a missing field throws IndexOutOfBoundsException and a non-numeric one
	 * throws NumberFormatException, and either aborts the load.
	 */
	private void loadLevel(String pathToLevel) throws IOException, SlickException
	{
		BufferedReader level = new BufferedReader(new InputStreamReader(Thread.currentThread().getContextClassLoader().getResourceAsStream(pathToLevel + "/default.lvl")));
		LinkedList<String> results = null;
		String currentLine = null;
		Letter tempElement = null;
		
		while((currentLine = level.readLine()) != null)
		{
			// Record layout: a type character, then fields separated by '|'. Blank lines are
			// skipped.
			if(currentLine.isEmpty())
				continue;
			// Everything after the type character is split into fields; for example "@a.png|10|20"
			// gives ["a.png", "10", "20"]. Records that use no fields are still split.
			results = explode(currentLine.substring(1));
			
			switch(currentLine.charAt(0))
			{
				case '#':
					//its a comment do nothing
					break;
				// Closes the line being built; its letters become reachable through currentLine()
				// and toArray() only after this.
				case '!':
					levelText.newLine();
					break;
				case '@':
					tempElement = new Letter(pathToLevel + "/" + results.get(0), 2f);
					tempElement.setPosition(Float.valueOf(results.get(1)), Float.valueOf(results.get(2)));
					tempElement.setStatic(true);
					levelText.addLetter(tempElement);
					
					// Registers as excluded bodies every letter in already closed lines and every
					// portal read so far; letters of the line still being built, this one
					// included, are not yet in toArray.
					for(Letter ls : levelText.toArray())
					{
						tempElement.addExcludedBody(ls);
					}
					
					for(Portal p : portals)
					{
						tempElement.addExcludedBody(p);
					}
					break;
					
				// The 'Z', 'M', 'C', 'F' and '*' records each take only x and y, and this level is
				// passed to the enemy.
				case 'Z':
					float pzx = Float.valueOf(results.get(0));
					float pzy = Float.valueOf(results.get(1));
					
					enemies.add(new Panzer(this, pzx, pzy));
					enemies.getLast().setStatic(true);
					break;
				
				// Power-up records give image file, x and y; the image is looked up under
				// levels/level1/ rather than under pathToLevel.
				case '`':
					powerUps.add(new Shoot(new StaticImage("levels/level1/" + results.get(0)), Float.valueOf(results.get(1)), Float.valueOf(results.get(2)), "sounds/BulletPwrup.ogg"));
					powerUps.getLast().setStatic(true);
					break;
				
				// Sets the default position through the responder instead of creating an element.
				case '^':
					levelResponder.setDefaultPosition(new Vector2f(Float.valueOf(results.get(0)),Float.valueOf(results.get(1))));
					break;
				
				case '+':
					powerUps.add(new MultiJump(new StaticImage("levels/level1/" + results.get(0)), Float.valueOf(results.get(1)), Float.valueOf(results.get(2)), "sounds/DblJumpPwrup.ogg"));
					powerUps.getLast().setStatic(true);
					break;
					
				case '-':
					powerUps.add(new Health(new StaticImage("levels/level1/" + results.get(0)), Float.valueOf(results.get(1)), Float.valueOf(results.get(2)), "sounds/BulletPwrup.ogg"));
					powerUps.getLast().setStatic(true);
					break;
				
				case '~':
					powerUps.add(new DoubleJump(new StaticImage("levels/level1/" + results.get(0)), Float.valueOf(results.get(1)), Float.valueOf(results.get(2)), "sounds/DblJumpPwrup.ogg"));
					powerUps.getLast().setStatic(true);
					break;
					
				case 'M':
					float mgx = Float.valueOf(results.get(0));
					float mgy = Float.valueOf(results.get(1));
					
					enemies.add(new MachineGun(this, mgx, mgy));
					enemies.getLast().setStatic(true);
					break;
					
				case 'C':
					float mcx = Float.valueOf(results.get(0));
					float mcy = Float.valueOf(results.get(1));
					
					enemies.add(new Cannon(this, mcx, mcy));
					enemies.getLast().setStatic(true);
					break;
				
				case 'F':
					float fgx = Float.valueOf(results.get(0));
					float fgy = Float.valueOf(results.get(1));
					
					enemies.add(new FlakGun(this, fgx, fgy));
					enemies.getLast().setStatic(true);
					break;
					
				case '*':
					float dx = Float.valueOf(results.get(0));
					float dy = Float.valueOf(results.get(1));
					
					Dot dot = new Dot(this, dx, dy);
					dot.setStatic(true);
					enemies.add(dot);
					break;
					
				// The image file comes first in an 'A' record, so its coordinates are fields 1 and
				// 2.
				case 'A':
					float ax = Float.valueOf(results.get(1));
					float ay = Float.valueOf(results.get(2));
					
					A a = new A(new StaticImage(pathToLevel + "/" + results.get(0)), this, ax, ay);
					a.setStatic(true);
					enemies.add(a);
					break;
				
				// Defines a linked pair: fields 0-2 are the entry image, x and y, and fields 3-5
				// are the exit's. The exit starts disabled and the entry points to it.
				case 'P':
					PortalOut pout = new PortalOut(pathToLevel + "/" + results.get(3), Float.valueOf(results.get(4)), Float.valueOf(results.get(5)));
					PortalIn pin = new PortalIn(pathToLevel + "/" + results.get(0), Float.valueOf(results.get(1)), Float.valueOf(results.get(2)));
					portals.add(pout);
					portals.add(pin);
					pout.setStatic(true);
					pin.setStatic(true);
					pin.setEndPoint(pout);
					pout.setEnabled(false);
					
					// The loop also covers the two new portals, so each one is excluded against
					// itself, its partner and every earlier portal.
					for(Portal p : portals)
					{
						pout.addExcludedBody(p);
						pin.addExcludedBody(p);
					}
					break;
					
				// A 'B' record holds x and y, then the center x, center y and radius of the Circle
				// handed to the Bomber.
				case 'B':
					Circle c = new Circle(Float.valueOf(results.get(2)), Float.valueOf(results.get(3)), Float.valueOf(results.get(4)));
					
					float bx = Float.valueOf(results.get(0));
					float by = Float.valueOf(results.get(1));
					enemies.add(new Bomber(c, this, bx, by));
					enemies.getLast().setStatic(true);
					break;
				
				// Unknown type characters are reported and skipped rather than failing the load.
				default:
					System.out.println(currentLine.charAt(0) + " is an undefined level element.");
			}
		}
		
		level.close();
	}
	
	/**
	 * Splits on every '|' with no escaping or trimming and keeps empty fields: "a||b" gives ["a",
	 * "", "b"], a trailing '|' adds an empty last field, and an empty input gives [""], so the
	 * list is never empty.
	 */
	private LinkedList<String> explode(String rawString)
	{
		LinkedList<String> results = new LinkedList<String>();
		String temp = "";
		char c = 0;
		int i = 0;
		
		for(i = 0; i < rawString.length(); i++)
		{
			c = rawString.charAt(i);
			
			if(c != '|')
			{
				temp += c;
			}
			else
			{
				results.add(temp);
				temp = "";
			}
		}
		
		// Adds the last field, which has no '|' after it.
		results.add(temp);
		
		return results;
	}
	
	/**
	 * Draws only the current text line, then every portal, power-up, enemy and projectile, and the
	 * HUD last so that it sits on top. The HUD is placed from the protagonist's x and the current
	 * line's low point, so it moves with both.
	 */
	public void drawLevel(Graphics graphics)
	{
		levelText.draw(graphics);
		
		for(Portal p : portals)
		{
			p.render(graphics);
		}
		
		for(PowerUp p : powerUps)
		{
			p.render(graphics);
		}
		
		for(BasicEnemy e : enemies)
		{
			e.render(graphics);
		}
		
		for(Projectile p : projectiles)
		{
			p.render(graphics);
		}
		
		hud.render(graphics, protagonist, protagonist.getPosition().getX() + 350, getCurrentLowPoint() - 999);
	}
	
	public void updateLevel(long deltaMS)
	{
		if(!soundPlayed)
		{
			startSound.play();
			soundPlayed = true;
		}
		
		// Flushes removals queued since the last flush. The list an element belongs to is not
		// recorded, so all three typed lists are checked; letters and portals are never removed
		// here.
		for(LevelElement le : elementsToRemove)
		{
			if(projectiles.contains(le))
			{
				projectiles.remove(le);
			}
			if(enemies.contains(le))
			{
				enemies.remove(le);
			}
			if(powerUps.contains(le))
			{
				powerUps.remove(le);
			}
		}
		
		elementsToRemove.clear();
		
		// Keeps in the world only letters within 500 units of the protagonist on both axes. With
		// the protagonist at (1000, 200), a letter at x 1499 stays and one at x 1500 is removed.
		// Nearby letters are added again every frame, so the responder sees repeated adds.
		for(LevelElement le : levelText.toArray())
		{
			if(le.getPosition().getX() > protagonist.getPosition().getX() - 500 && le.getPosition().getX() < protagonist.getPosition().getX() + 500 && le.getPosition().getY() > protagonist.getPosition().getY() - 500 && le.getPosition().getY() < protagonist.getPosition().getY() + 500)
			{
				levelResponder.addLevelElementToWorld(le);
			}
			else
			{
				levelResponder.removeLevelElementFromWorld(le);
			}
		}
		
		for(Portal p : portals)
		{
			p.update(deltaMS);
		}
		
		for(PowerUp pu : powerUps)
		{
			pu.update(deltaMS);
		}
		
		for(BasicEnemy e : enemies)
		{
			e.update(deltaMS);
			e.trigger(protagonist);
		}
		
		for(Projectile p : projectiles)
		{
			p.update(deltaMS);
			// A projectile below the current line's low point is only queued, because projectiles
			// is being iterated here and removing from it directly would throw
			// ConcurrentModificationException.
			if(p.getPosition().getY() > levelText.currentLine().getLowPoint())
			{
				removeElementFromLevel(p);
				System.out.println("Removing projectile because ti fell...");
			}
		}
		levelText.update(deltaMS);
		
		// Counts the jump power-up times down by one per elapsed second of wall-clock time, using
		// System.currentTimeMillis rather than deltaMS. For example, 1200 ms after the last reset
		// both drop by 1 and the timer restarts.
		if(System.currentTimeMillis() - protagonist.getPowerUpTimer() > 1000)
		{
			protagonist.setDoubleJumpTime(protagonist.getDoubleJumpTime() - 1);
			protagonist.setMultiJumpTime(protagonist.getMultiJumpTime() - 1);
			protagonist.setPowerUpTimer(System.currentTimeMillis());
		}
		
		// Falling below the current line's lowest letter respawns the protagonist, and it also
		// restores every element hidden since the last fall.
		if(protagonist.getPosition().getY() > levelText.currentLine().getLowPoint())
		{
			protagonist.moveToDefaultLocation();
			protagonist.adjustVelocity(new net.phys2d.math.Vector2f(protagonist.getVelocity().getX() * -1, protagonist.getVelocity().getY() * -1));
			protagonist.adjustRotation(protagonist.getRotation() * - 1);
			protagonist.removeAllPowerUps();
			protagonist.injure();
			unhideElements();
		}
	}
	
	public void setProtagonistPosition(float x, float y)
	{
		protagonist.setPosition(x, y);
	}
	
	public void setDefaultLocation(float x, float y)
	{
		protagonist.setDefaultLocation(x, y);
	}
	
	/**
	 * Removes the current line's letters from the world, then advances. Afterwards currentLine()
	 * and getCurrentLowPoint() use the next closed line, and advancing past the last one makes
	 * them throw IndexOutOfBoundsException.
	 */
	public void moveLine()
	{
		line++;
		levelResponder.removeLevelElemetsFromWorld(levelText.currentLine().toArray());
		levelText.nextLine();
	}
	
	public float getCurrentLowPoint()
	{
		return levelText.currentLine().getLowPoint();
	}
	
	public Protagonist protagonist()
	{
		return this.protagonist;
	}
	
	/**
	 * Registers the projectile both in the level list, for updating and drawing, and in the world.
	 */
	public void addProjectile(Projectile p)
	{
		projectiles.add(p);
		levelResponder.addLevelElementToWorld(p);
	}
	
	/**
	 * Takes the element out of the world at once but only queues it for the typed lists, so it can
	 * be called from inside the update loops without changing a list being iterated.
	 */
	public void removeElementFromLevel(LevelElement p)
	{
		levelResponder.removeLevelElementFromWorld(p);
		elementsToRemove.add(p);
	}
	
	/**
	 * Works like removeElementFromLevel but also remembers the element for unhideElements.
	 */
	public void hideElementFromLevel(LevelElement p)
	{
		hiddenElements.add(p);
		levelResponder.removeLevelElementFromWorld(p);
		elementsToRemove.add(p);
	}
	
	/**
	 * Returns every hidden element to the world. Only PowerUp instances also rejoin powerUps and
	 * are made static again, so other hidden types are no longer updated or drawn by this level.
	 */
	public void unhideElements()
	{
		for(LevelElement p : hiddenElements)
		{
			levelResponder.addLevelElementToWorld(p);
			if(p instanceof PowerUp)
			{
				powerUps.add((PowerUp) p);
				powerUps.getLast().setStatic(true);
			}
		}
		hiddenElements.clear();
	}
	
	public boolean isDead()
	{
		return protagonist.isDead();
	}
}
