/*
 * Base for timed player effects: it records the creation time, and getDuration gives the age in
 * milliseconds that subclasses use for motion, fades and hasFinished.
 */
package character.effects;

import map.Camera;

public abstract class PlayerEffect {
	
	protected long creation;
	protected character.Character character;
	
	public PlayerEffect(character.Character character) {
		creation = System.currentTimeMillis();
		this.character = character;
	}
	
	public long getDuration() {
		return System.currentTimeMillis() - creation;
	}
	
	public abstract void update();
	public abstract void render(Camera camera);
	public abstract boolean hasFinished();
	
}
