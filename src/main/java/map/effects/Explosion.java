/*
 * Plays a one-shot explosion near a monster, offset by (-50, -175), using 15 frames
 * "effects/explosion/0" to "14" of 50 each. Once the animation finishes, the effect flags itself
 * for removal.
 */
package map.effects;

import com.renlevex.luminex.Animation;

import map.Camera;

import monster.Monster;

public class Explosion extends MapEffect {
	
	private Animation animation;

	public Explosion(Monster monster) {
		this.x = monster.getX() - 50;
		this.y = monster.getY() - 175;
		this.animation = new Animation();
		for (int i = 0; i < 15; i++) {
			animation.addFrame("effects/explosion/" + i, 50);
		}
	}
	
	public void update() {
		animation.update();
		if (animation.hasFinished()) {
			remove();
		}
	}
	
	public void render(Camera cam) {
		animation.draw(x + cam.getDisplayX(), y + cam.getDisplayY());
	}

}
