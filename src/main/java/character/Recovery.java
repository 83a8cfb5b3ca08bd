/*
 * Counter that tells Character.handleRecovery when to regenerate; HP and MP are both due on every
 * 100th tick.
 */
package character;

public class Recovery {

	private int tick;
	
	public Recovery() {
		tick = 0;
	}
	
	public boolean shouldRecoverHP() {
		if(tick%100 == 0) return true;
		return false;
	}
	
	public boolean shouldRecoverMP() {
		if(tick%100 == 0) return true;
		return false;
	}
	
	public void update() {
		tick++;
	}
	
}
