/*
 * Base class for temporary map effects. Subclasses call remove() to set a flag that shouldRemove
 * reports to the owner; the flag is never cleared.
 */
package map.effects;

import map.Camera;

public abstract class MapEffect {
	
	protected float x;
	protected float y;
	protected boolean remove = false;
	
	protected void remove() {
		remove = true;
	}
	
	public boolean shouldRemove() {
		return remove;
	}
	
	public abstract void update();
	public abstract void render(Camera cam);

}
