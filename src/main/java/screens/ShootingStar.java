/*
 * A star that falls from above the screen with a random speed and tilt, and respawns with new
 * random values once its y passes the screen height.
 */
package screens;

import com.renlevex.luminex.Image;

import renbedor.Constants;

import utility.Randomizer;

public class ShootingStar {

	private float x, y, angle;
	private float dx, dy;
	
	public ShootingStar() {
		reset();
	}
	
	public void update() {
		x += dx;
		y += dy;
		
		if(y > Constants.HEIGHT) {
			reset();
		}
	}
	
	public void render() {
		Image.draw("shootingstar", x, y, angle);
	}
	
	public void reset() {
		x = Randomizer.nextInt(Constants.WIDTH);
		y = -(Randomizer.nextInt(1000) + 64);
		
		angle = Randomizer.nextInt(20) - 10;
		
		// Horizontal drift runs against the tilt: an angle of 5 gives a dx of -0.5.
		dx = -angle / 10;
		dy = Randomizer.nextInt(10) + 5;
	}
	
}
