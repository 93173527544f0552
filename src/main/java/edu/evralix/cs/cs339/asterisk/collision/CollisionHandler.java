/*
 * Static collision responses, one per pair of element types, each taking the two colliding
 * elements and the level. Pickups clear earlier power-ups, set the new one's amount on the
 * protagonist, show its image in the level's heads up display and hide themselves from the level.
 * Flak explodes on hitting anything here, and the enemies it hits are removed from the level,
 * while contact with an enemy injures the protagonist.
 */
package edu.evralix.cs.cs339.asterisk.collision;

import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.DoubleJump;
import edu.evralix.cs.cs339.asterisk.levelElements.Health;
import edu.evralix.cs.cs339.asterisk.levelElements.Letter;
import edu.evralix.cs.cs339.asterisk.levelElements.MultiJump;
import edu.evralix.cs.cs339.asterisk.levelElements.PortalIn;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.Shoot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.FlakGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

import javax.swing.JOptionPane;

import org.newdawn.slick.geom.Vector2f;

/**
 * @class CollisionHandler
 * This class manages collision responses. It is a static class.
 * 
 *
 */
public class CollisionHandler {
	// Letter-Protagonist Collision
	static public void LetterProtagonistCollision(Protagonist protagonist, Letter letter, Level level) {
		// The only effect is landing the protagonist; the letter and level are left unchanged.
		protagonist.land();
	}

	// Portal-Protagonist Collision - moves the protagonist and the level's
	// default location to the portal's drop point.
	static public void PortalProtagonistCollision(Protagonist protagonist, PortalIn portal, Level level) {
		// The drop point comes from the portal's end point, not from the entry portal itself.
		Vector2f dropPoint = portal.getEndPoint().getDropPoint();

		level.setProtagonistPosition(dropPoint.x, dropPoint.y);
		// Both the protagonist's position and the level's default location are moved to the same
		// drop point.
		level.setDefaultLocation(dropPoint.x, dropPoint.y);

		level.moveLine();

		// The portal is disabled after one use, and nothing in this method turns it back on.
		portal.setEnabled(false);
	}
	
	// Health-Protagonist Collision - increase lives of protagonist
	static public void HealthProtagonistCollision(Protagonist protagonist, Health health, Level level) {
		protagonist.heal();
		level.hideElementFromLevel(health);
		health.playPickup();
	}
	
	// Shoot-Protagonist Collision - makes it so the protagonist can shoot
	static public void ShootProtagonistCollision(Protagonist protagonist, Shoot shoot, Level level) {
		// Clearing first matters because the heads up display picks its count from double jump,
		// then ammo, then multi jump, each later non-zero value overriding the earlier one; with
		// one active power-up the count matches the shown image, here 50.
		protagonist.removeAllPowerUps();
		protagonist.setAmmo(50);
		level.hud.setImage(shoot.getDrawableObject());
		
		level.hideElementFromLevel(shoot);
		shoot.playPickup();
	}
	
	// MultiJump-Protagonist Collision - makes it so the protagonist can jump several times in the air
	static public void MultiJumpProtagonistCollision(Protagonist protagonist, MultiJump multijump, Level level) {
		protagonist.removeAllPowerUps();
		// Unlike ammo, the multi jump amount is paired with a timer started at pickup, in
		// milliseconds since the epoch.
		protagonist.setMultiJumpTime(1000);
		level.hud.setImage(multijump.getDrawableObject());
		level.hideElementFromLevel(multijump);
		protagonist.setPowerUpTimer(System.currentTimeMillis());
		
		multijump.playPickup();
	}
	
	// DoubleJump-Protagonist Collision - makes it so the protagonist can jump an extra time in the air
	static public void DoubleJumpProtagonistCollision(Protagonist protagonist, DoubleJump doubleJump, Level level) {
		protagonist.removeAllPowerUps();
		protagonist.setDoubleJumpTime(5);
		// Resetting the second-jump flag lets the new double jump be used straight away, even if a
		// second jump was already taken.
		protagonist.setTookSecondJump(false);
		level.hud.setImage(doubleJump.getDrawableObject());
		level.hideElementFromLevel(doubleJump);
		protagonist.setPowerUpTimer(System.currentTimeMillis());
		
		doubleJump.playPickup();
	}

	// Flak-Flak Collision
	static public void FlakFlakCollision(Flak flak1, Flak flak2, Level level) {
		if(flak1.equals(flak2))
			JOptionPane.showMessageDialog(null, "Collision handler...");
		// Both shells explode, so neither survives a flak-on-flak hit.
		flak1.explode();
		flak2.explode();
	}
	
	// Panzer-Flak Collision
	static public void PanzerFlakCollision(Panzer panzer, Flak flak, Level level) {
		// Enemies are removed from the level, while pickups are only hidden; the panzer and flak
		// gun play a death sound, but the machine gun and cannon do not.
		flak.explode();
		panzer.playDeathSound();
		level.removeElementFromLevel(panzer);
	}

	// FlakGun-Flak Collision
	static public void FlakGunFlakCollision(FlakGun flakGun, Flak flak, Level level) {
		flak.explode();
		flakGun.playDeathSound();
		level.removeElementFromLevel(flakGun);
	}

	// Protagonist-Flak Collision
	static public void ProtagonistFlakCollision(Protagonist prot, Flak flak, Level level) {
		flak.explode();
		prot.injure();
	}

	// Letter-Flak Collision
	static public void LetterFlakCollision(Letter letter, Flak flak, Level level) {
		flak.explode();
	}

	// Protagonist-Dot Collision
	static public void ProtagonistDotCollision(Protagonist prot, Dot dot, Level level) {
		// The dot explodes, but the protagonist is not injured by this collision.
		dot.explode();
	}
	
	// MachineGun-Flak Collision
	static public void MachineGunFlakCollision(MachineGun mg, Flak flak, Level level){
		flak.explode();
		level.removeElementFromLevel(mg);
	}

	// Cannon-Flak Collision
	static public void CannonFlakCollision(Cannon cannon, Flak flak, Level level) {
		flak.explode();
		level.removeElementFromLevel(cannon);
	}

	// Protagonist-Panzer Collision
	static public void ProtagonistPanzerCollision(Protagonist prot, Panzer panzer, Level level) {
		// Touching an enemy injures the protagonist and leaves the enemy in the level.
		prot.injure();
	}

	// Protagonist-Cannon Collision
	static public void ProtagonistCannonCollision(Protagonist prot, Cannon cannon, Level level) {
		prot.injure();
	}

	// Protagonist-MachineGun Collision
	static public void ProtagonistMachineGunCollision(Protagonist prot, MachineGun machineGun, Level level) {
		prot.injure();
	}
	
	// Protagonist-A Collision
	static public void ProtagonistACollision(Protagonist protagonist, A a, Level level) {
		protagonist.land();
	}

}
