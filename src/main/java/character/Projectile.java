/*
 * Models a thrown projectile owned by a character. Character.attack creates it, and the owner's
 * update and render call update() and render(). It moves by a fixed velocity, spins, and is
 * flagged destroyed when it leaves the map horizontally or when destroy() is called. Damage is
 * computed on demand from the owner's level and active buffs.
 */
package character;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;

import map.Camera;

import renbedor.Config;

import utility.Randomizer;

public class Projectile {

	private Character owner;
	private String image;
	private float x, y, dx, dy, angle;
	private int spin;
	/**
	 * A flag only; the projectile stays in its owner's list.
	 */
	boolean destroyed;
	
	public Projectile(Character owner, String image, float x, float y, float dx, float dy, float angle, int spin) {
		this.owner = owner;
		this.image = image;
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.angle = angle;
		this.spin = spin;
		destroyed = false;
	}
	
	public Character getOwner() {
		return owner;
	}
	
	public String getImage() {
		return image;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public int getWidth() {
		// The hit box is fixed at 15x15, matching the debug outline in render.
		return 15;
	}
	
	public int getHeight() {
		return 15;
	}
	
	public int getDamage() {
		// Base 5 plus level plus Randomizer.nextInt(level * 2); offense multiplies by 3/2 with
		// integer division, and valor by 5 on top, e.g. level 4 with a roll of 3 gives 12, 18 with
		// offense, and 90 with both.
		int damage = 5;
		damage += this.owner.getLevel();
		damage += Randomizer.nextInt(this.owner.getLevel()*2);
		if(this.owner.hasActiveBuff("offense")) damage = damage*3/2;
		if(this.owner.hasActiveBuff("valor")) damage *= 5;
		return damage;
	}
	
	public void update() {
		angle += spin;
		x += dx;
		y += dy;
		// Only the horizontal range is checked, from -15 to the owner's map width.
		if(x < -15 || x > owner.getMap().getWidth()) destroyed = true;
	}
	
	public boolean isDestroyed() {
		return destroyed;
	}
	
	public void destroy() {
		destroyed = true;
	}
	
	public void render(Camera camera) {
		Image.draw(image, x + camera.getDisplayX(), y + camera.getDisplayY(), angle);
		if(Config.DEBUG) {
			Shape.lineRectangle(x + camera.getDisplayX(), y + camera.getDisplayY(), 15, 15, 1, Color.BLACK, 1f);
		}
	}
	
}
