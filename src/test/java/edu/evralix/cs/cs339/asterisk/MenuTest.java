/*
 * Drives the title menu through the TestGame helpers. press sends a key and then runs one 16 ms
 * update; pixel renders a frame and reads one window colour; printed captures standard output;
 * exitStatus catches the System.exit status. Each test starts a fresh game, so the box begins on
 * Play.
 */
package edu.evralix.cs.cs339.asterisk;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import edu.evralix.cs.cs339.asterisk.states.GameState;
import edu.evralix.cs.cs339.asterisk.states.MenuState;

import org.junit.jupiter.api.Test;
import org.newdawn.slick.Input;

public class MenuTest
{
	@Test
	public void startShowsTheMenuWithABlueBoxAroundPlay() throws Exception
	{
		Asterisk game = start();
		
		assertEquals(MenuState.getEID(), game.getCurrentStateID());
		assertEquals(0xdfe8f2, pixel(game, 20, 700)); // background
		assertEquals(0x3c8f3c, pixel(game, 300, 284)); // Play
		// The items sit 64 px apart (284, 348, 412), and the box's left side moves 25 px right per
		// row: 195, then 220, then 245.
		assertEquals(0x0000ff, pixel(game, 195, 284)); // the box's left side
		assertEquals(0x8f8f3c, pixel(game, 300, 348)); // Options
		assertEquals(0x8f3c3c, pixel(game, 300, 412)); // Password
		assertEquals(0xff8000, pixel(game, 600, 300)); // the asterisk
		assertEquals(0x2a4d8f, pixel(game, 100, 100)); // the title
	}
	
	@Test
	public void downAndUpMoveTheBoxAndStopAtEitherEnd() throws Exception
	{
		Asterisk game = start();
		
		String down = printed(() -> { press(game, Input.KEY_DOWN); press(game, Input.KEY_DOWN); });
		assertEquals(0x0000ff, pixel(game, 245, 412));
		// Two presses reach Password without printing; only the third, with nothing below, prints
		// the message.
		assertEquals("", down);
		assertEquals("You're already at the bottom, silly.\n", printed(() -> press(game, Input.KEY_DOWN)));
		
		press(game, Input.KEY_UP);
		assertEquals(0x0000ff, pixel(game, 220, 348));
		press(game, Input.KEY_UP);
		assertEquals("You're already at the top, silly.\n", printed(() -> press(game, Input.KEY_UP)));
		assertEquals(0x0000ff, pixel(game, 195, 284));
	}
	
	@Test
	public void spaceSelectsTheItemInTheBox() throws Exception
	{
		Asterisk game = start();
		
		press(game, Input.KEY_DOWN);
		assertEquals("This selects the options menu.\n", printed(() -> press(game, Input.KEY_SPACE)));
		press(game, Input.KEY_DOWN);
		assertEquals("This selects the password menu.\n", printed(() -> press(game, Input.KEY_SPACE)));
		assertEquals(MenuState.getEID(), game.getCurrentStateID());
		
		press(game, Input.KEY_UP);
		press(game, Input.KEY_UP);
		press(game, Input.KEY_SPACE);
		assertEquals(GameState.getEID(), game.getCurrentStateID());
		pixel(game, 100, 700); // the first frame of play sets the white background
		// Masking with 0xf0f0f0 keeps the high nibble of each channel, so a zero means every
		// channel is below 16, near black, while the fade starts.
		assertEquals(0, pixel(game, 100, 700) & 0xf0f0f0); // the whole window fades in from black
	}
	
	@Test
	public void escapeInTheMenuEndsTheGame() throws Exception
	{
		Asterisk game = start();
		
		// The exit status is asserted inside printed, so the farewell line is captured as well.
		String out = printed(() -> assertEquals(0, exitStatus(() -> game.keyPressed(Input.KEY_ESCAPE, ' '))));
		assertEquals("Peace out, brah.\n", out);
	}
}
