/*
 * A single screen-space particle, drawn as a white circle of radius 2 without the camera offset.
 * Each update it falls 1 to 3 units and drifts 1 to 3 units left or right. Leaving the bottom or
 * either side sends it back to the top at a random x with a new velocity.
 */
package map.weather;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Shape;

import map.Camera;

import renbedor.Constants;

import utility.Randomizer;

public class WeatherParticle {
	
	private float x;
	private float y;
	private float dx;
	private float dy;
	
	public WeatherParticle() {
		// y is randomized only here, so the first batch of particles starts spread over the
		// screen; reset leaves y alone.
		y = Randomizer.nextInt(Constants.HEIGHT);
		reset();
	}
	
	public void reset() {
		x = Randomizer.nextInt(Constants.WIDTH);
		// dx is one of -3, -2, -1, 1, 2 or 3, never 0.
		dx = (Randomizer.nextInt(3) + 1) * (Randomizer.nextBoolean() ? 1 : -1);
		dy = Randomizer.nextInt(3) + 1;
	}
	
	public void update() {
		y += dy;
		x += dx;
		if (y > Constants.HEIGHT || x < 0 || x > Constants.WIDTH) {
			y = 0;
			reset();
		}
	}
	
	public void render(Camera cam) {
		Shape.circle(x, y, 2.0f, Color.WHITE, 1f);
	}

}
