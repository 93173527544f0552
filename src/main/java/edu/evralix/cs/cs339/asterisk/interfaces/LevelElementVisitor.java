/*
 * Double-dispatch interface with one visit overload for each concrete level element type it
 * handles: letters, the protagonist, PortalIn but not PortalOut, power-ups, the types in the enemy
 * package, and the Bullet and Flak projectiles. Each overload receives the element together with
 * the Level it belongs to, so an implementation can pick its behavior by the element's static type
 * and act on that level. A new element type that is to be visited needs a new overload here, and
 * every implementing visitor must then provide it.
 */
package edu.evralix.cs.cs339.asterisk.interfaces;

import edu.evralix.cs.cs339.asterisk.level.Level;
import edu.evralix.cs.cs339.asterisk.levelElements.DoubleJump;
import edu.evralix.cs.cs339.asterisk.levelElements.Health;
import edu.evralix.cs.cs339.asterisk.levelElements.Letter;
import edu.evralix.cs.cs339.asterisk.levelElements.MultiJump;
import edu.evralix.cs.cs339.asterisk.levelElements.PortalIn;
import edu.evralix.cs.cs339.asterisk.levelElements.Protagonist;
import edu.evralix.cs.cs339.asterisk.levelElements.Shoot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.A;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Bomber;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Cannon;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Dot;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.FlakGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.MachineGun;
import edu.evralix.cs.cs339.asterisk.levelElements.enemy.Panzer;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Bullet;
import edu.evralix.cs.cs339.asterisk.levelElements.projectiles.Flak;

public interface LevelElementVisitor
{
	public void visit(Letter letter, Level level);
	public void visit(Protagonist protagonist, Level level);
	public void visit(PortalIn portal, Level level);
	public void visit(DoubleJump doubleJump, Level level);
	public void visit(A a, Level level);
	public void visit(Bomber bomber, Level level);
	public void visit(FlakGun flakGun, Level level);
	public void visit(Flak flak, Level level);
	public void visit(Panzer panzer, Level level);
	public void visit(Bullet bullet, Level level);
	public void visit(Shoot shoot, Level level);
	public void visit(MultiJump multiJump, Level level);
	public void visit(Dot dot, Level level);
	public void visit(Health health, Level level);
	public void visit(MachineGun machineGun, Level level);
	public void visit(Cannon cannon, Level level);
	
}
