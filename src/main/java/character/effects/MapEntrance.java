/*
 * Draws a dark band with "Now entering <map>" for about four seconds. Its opacity comes only from
 * the effect's age, so update does nothing.
 */
package character.effects;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import map.Camera;

import renbedor.Constants;

public class MapEntrance extends PlayerEffect {

	private float y = 200;
	private String map;
	
	public MapEntrance(character.Character character, String map) {
		super(character);
		this.map = map;
	}
	
	@Override
	public void update() {

	}
	
	/**
	 * Band alpha climbs from 0 to 0.5 over the first second and holds until 3000 ms. It then
	 * falls, reaching 0.025 at 3950 ms. The text uses twice this value, so it is fully opaque
	 * while the band is at half.
	 */
	private float getAlpha() {
		float difference = getDuration();
		if (difference < 1000) {
			return difference / 2000;
		}
		if (difference < 3000) {
			return 0.5f;
		}
		return 0.5f - ((difference - 3000) / 2000);
	}

	@Override
	public void render(Camera camera) {
		Shape.rectangle(0, y, Constants.WIDTH, 50, Color.BLACK, getAlpha());
		Text.setFont("script", Color.WHITE, 24);
		Text.center("Now entering " + map, 640, y, getAlpha() * 2);
	}

	@Override
	public boolean hasFinished() {
		if (getDuration() > 3950) {
			return true;
		}
		return false;
	}

}
