/*
 * Calls jump and land directly on a protagonist without stepping any world, so vertical speed only
 * builds up: each accepted jump adds 30 upward and a refused one adds nothing.
 */
package edu.evralix.cs.cs339.asterisk.levelElements;

import static edu.evralix.cs.cs339.asterisk.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class ProtagonistTest
{
	private Protagonist asterisk;
	
	/**
	 * Jumps, and gives back the upward speed that all jumps so far have added.
	 */
	private float jump()
	{
		asterisk.jump();
		// Upward is negative y, hence the sign change.
		return -asterisk.getVelocity().getY();
	}
	
	/**
	 * Lands more than 100 ms after the last jump, so that the landing counts.
	 */
	private void land() throws InterruptedException
	{
		Thread.sleep(110);
		asterisk.land();
	}
	
	@Test
	public void aJumpNeedsALandingMoreThan100msAfterItBeforeTheNext() throws Exception
	{
		display();
		asterisk = new Protagonist();
		
		assertEquals(30, jump());
		assertEquals(30, jump());
		asterisk.land();
		// This landing came within 100 ms of the jump, so it does not count and this jump is
		// refused.
		assertEquals(30, jump());
		land();
		assertEquals(60, jump());
	}
	
	@Test
	public void doubleJumpGivesOneJumpInTheAirForEachLanding() throws Exception
	{
		display();
		asterisk = new Protagonist();
		asterisk.setDoubleJumpTime(5);
		
		jump();
		assertEquals(60, jump());
		assertEquals(60, jump());
		land();
		jump();
		assertEquals(120, jump());
		
		asterisk.setDoubleJumpTime(0);
		land();
		jump();
		// With double jump cleared, one landing allows a single jump again: 120 + 30 = 150, and
		// the second jump is refused.
		assertEquals(150, jump());
	}
	
	@Test
	public void multiJumpAllowsJumpingAgainInTheAirWhileItsTimeLasts() throws Exception
	{
		display();
		asterisk = new Protagonist();
		asterisk.setMultiJumpTime(3);
		
		jump();
		jump();
		assertEquals(90, jump());
		
		asterisk.setMultiJumpTime(0);
		jump();
		assertEquals(120, jump());
	}
}
