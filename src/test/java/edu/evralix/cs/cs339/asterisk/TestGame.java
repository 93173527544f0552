package edu.evralix.cs.cs339.asterisk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.newdawn.slick.AppGameContainer;
import org.newdawn.slick.Graphics;
import org.newdawn.slick.SlickException;
import org.newdawn.slick.openal.SoundStore;
import org.newdawn.slick.opengl.renderer.Renderer;

/**
 * Test helper: one small LWJGL display and OpenAL for the whole run, so that Slick can load
 * images and sounds, and a new Asterisk initialised as AppGameContainer would initialise it.
 */
public class TestGame
{
	private static boolean started = false;
	
	public static Asterisk start() throws Exception
	{
		display();
		Asterisk game = new Asterisk();
		game.init(new AppGameContainer(game, 1024, 768, false));
		return game;
	}
	
	public static void display() throws Exception
	{
		if(!started)
		{
			Display.setDisplayMode(new DisplayMode(1024, 768));
			Display.create();
			Renderer.get().initDisplay(1024, 768);
			Renderer.get().enterOrtho(1024, 768);
			SoundStore.get().init();
			started = true;
		}
	}
	
	/**
	 * Runs the game on for the given number of 16 ms frames.
	 */
	public static void frames(Asterisk game, int count) throws SlickException
	{
		for(int i = 0; i < count; i++)
		{
			game.update(game.getContainer(), 16);
		}
	}
	
	public interface Drawing
	{
		void draw(Graphics g) throws SlickException;
	}
	
	/**
	 * Draws on a cleared window and reads the colour at a window pixel, as 0xRRGGBB.
	 */
	public static int pixel(Drawing drawing, int x, int y) throws SlickException
	{
		Graphics g = new Graphics(1024, 768);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		drawing.draw(g);
		g.flush();
		g.resetTransform();
		ByteBuffer rgb = BufferUtils.createByteBuffer(3);
		GL11.glReadPixels(x, 767 - y, 1, 1, GL11.GL_RGB, GL11.GL_UNSIGNED_BYTE, rgb);
		return ((rgb.get(0) & 0xff) << 16) | ((rgb.get(1) & 0xff) << 8) | (rgb.get(2) & 0xff);
	}
	
	/**
	 * The colour at a window pixel once the game has rendered a frame.
	 */
	public static int pixel(Asterisk game, int x, int y) throws SlickException
	{
		return pixel(g -> game.render(game.getContainer(), g), x, y);
	}
	
	public static void press(Asterisk game, int key) throws SlickException
	{
		game.keyPressed(key, ' ');
		game.update(game.getContainer(), 16);
	}
	
	public interface Action
	{
		void run() throws Exception;
	}
	
	/**
	 * What the action prints to standard output.
	 */
	public static String printed(Action action) throws Exception
	{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try
		{
			action.run();
		}
		finally
		{
			System.setOut(old);
		}
		return out.toString();
	}
	
	/**
	 * The status the action passes to System.exit, or null if it does not exit.
	 */
	@SuppressWarnings("removal")
	public static Integer exitStatus(Action action) throws Exception
	{
		class Exit extends SecurityException
		{
			int status;
		}
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager()
		{
			@Override
			public void checkPermission(java.security.Permission permission)
			{
			}
			
			@Override
			public void checkExit(int status)
			{
				Exit exit = new Exit();
				exit.status = status;
				throw exit;
			}
		});
		try
		{
			action.run();
			return null;
		}
		catch(Exit exit)
		{
			return exit.status;
		}
		finally
		{
			System.setSecurityManager(old);
		}
	}
	
	/**
	 * Reads a private field, for state that the game keeps to itself.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception
	{
		for(Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			}
			catch(NoSuchFieldException e)
			{
			}
		}
		throw new NoSuchFieldException(name);
	}
}
