/*
 * Shows the level-up image rising over the character for just under five seconds, fading in then
 * out, timed from the effect's age.
 */
package character.effects;

import com.renlevex.luminex.Image;

import map.Camera;

public class LevelUpEffect extends PlayerEffect {

	private float y;
	
	public LevelUpEffect(character.Character character) {
		super(character);
		y = character.getY() + 100;
	}
	
	@Override
	public void update() {
		// This replaces the constructor value: y grows by one every 35 ms, reaching 141 at 4950
		// ms, and render subtracts it to lift the image.
		y = getDuration() / 35;
	}

	@Override
	public void render(Camera camera) {
		Image.draw("levelup", camera.getPlayerDisplayX() - 55, character.getY() - y + 65, 0, getAlpha());
	}

	private float getAlpha() {
		float difference = getDuration();
		if (difference < 2500) {
			return difference / 2500;
		}
		return 1 - (difference - 2500) / 2500;
	}
	
	@Override
	public boolean hasFinished() {
		if (getDuration() > 4950) {
			return true;
		}
		return false;
	}

}
