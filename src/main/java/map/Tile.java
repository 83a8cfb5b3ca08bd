/*
 * An image placed at a position, with a smoothness value that is stored for callers and an
 * optional horizontal speed. update moves the tile by its speed and wraps it across the map width,
 * so moving tiles loop endlessly.
 */
package map;

import com.renlevex.luminex.Image;

public class Tile {
	
	private String image;
	private float x;
	private float y;
	private float smoothness;
	private float speed;
	
	public Tile(String image, int x, int y, float smoothness) {
		// Without a speed argument the tile is static: speed is 0 and update never wraps it.
		this(image, x, y, smoothness, 0f);
	}
	
	public Tile(String image, int x, int y, float smoothness, float speed) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.smoothness = smoothness;
		this.speed = speed;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public String getImage() {
		return image;
	}
	
	public float getSmoothness() {
		return smoothness;
	}
	
	public void update(Map map) {
		x += speed;
		
		// A tile moving right that reaches the map width restarts one image width left of 0, so it
		// slides back in. A tile moving left that is entirely off the left edge restarts at the
		// map width.
		if (x >= map.getWidth() && speed > 0) {
			x = -Image.get(image).getWidth();
		} else if (x < -Image.get(image).getWidth() && speed < 0) {
			x = map.getWidth();
		}
	}

}
