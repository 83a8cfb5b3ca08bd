/*
 * Wraps a sprite with an optional hover sprite, plus static helpers to load, look up and draw
 * images from the name-keyed map held by Luminex. Each draw positions the shared sprite and wraps
 * one draw in its own batch begin and end. Hover checks use the base sprite's bounds, which lie
 * wherever it was last drawn.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;

public class Image {
	
	private Sprite sprite;
	private Sprite hover;
	private boolean hasHover;
	
	private Image(Sprite sprite) {
		this.sprite = sprite;
		hasHover = false;
	}
	
	public Sprite getSprite() {
		// The hover sprite replaces the base one only while the pointer, in camera coordinates, is
		// inside the base sprite's bounding box.
		if (hasHover && isHoveredOver()) {
			return hover;
		} else {
			return sprite;
		}
	}

	public float getHeight() {
		return sprite.getHeight();
	}
	
	public float getWidth() {
		return sprite.getWidth();
	}
	
	public boolean isHoveredOver() {
		Rectangle spriteRect = sprite.getBoundingRectangle();
		float x = Luminex.getInstance().getX();
		float y = Luminex.getInstance().getY();
		return spriteRect.contains(x, y);
	}
	
	public boolean isTouched() {
		if (isHoveredOver() && Gdx.input.justTouched()) {
			return true;
		}
		return false;
	}
	
	public static void addHover(String image, String hover) {
		Image target = get(image);
		Image source = Image.get(hover);
		target.hover = source.getSprite();
		target.hasHover = true;
	}
	
	public static void load(String name) {
		Texture texture = new Texture(name + ".png");
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Sprite sprite = new Sprite(texture);
		// The sprite is flipped vertically because the camera is y-down.
		sprite.flip(false, true);
		Image image = new Image(sprite);
		Luminex.getInstance().getImages().put(name, image);
	}
	
	public static Image get(String name) {
		return Luminex.getInstance().getImages().get(name);
	}
	
	public static void draw(String image, float x, float y) {
		draw(image, x, y, 0);
	}
	
	public static void drawFlipped(String image, float x, float y) {
		draw(image, x, y, 0, x, y, true);
	}
	
	public static void draw(String image, float x, float y, float angle, float alpha) {
		Batch batch = Luminex.getInstance().getBatch();
		batch.begin();
		Sprite sprite = Image.get(image).getSprite();
		sprite.setX(x);
		sprite.setY(y);
		sprite.setOrigin(sprite.getWidth() / 2, sprite.getHeight() / 2);
		sprite.setRotation(angle % 360);
		sprite.setAlpha(alpha);
		sprite.draw(batch);
		batch.end();
	}
	
	public static void draw(String image, float x, float y, float angle) {
		draw(image, x, y, angle, 1f);
	}
	
	public static void draw(String image, float x, float y, float angle, float originX, float originY, boolean flipped) {
		Batch batch = Luminex.getInstance().getBatch();
		batch.begin();
		Sprite sprite = Image.get(image).getSprite();
		sprite.setX(x);
		sprite.setY(y);
		// This keeps the vertical flip from load and sets the horizontal one. It is reset after
		// drawing so later draws are not mirrored. Alpha is not set here, so the sprite keeps the
		// alpha of its last draw.
		sprite.setFlip(flipped, true);
		sprite.setOrigin(originX, originY);
		sprite.setRotation(angle % 360);
		sprite.draw(batch);
		batch.end();
		sprite.setFlip(false, true);
	}
	
	public static void drawTiled(String image, int x, int y) {
		Sprite sprite = get(image).getSprite();
		int width = (int) sprite.getWidth();
		int height = (int) sprite.getHeight();
		// Wraps the offset into one tile and starts one tile earlier to cover the edges. For
		// example, width 64 and x 100 give 36, with columns at -28, 36, 100 and so on.
		x %= width;
		y %= height;
		for (int xCounter = x - width; xCounter < Luminex.getInstance().getWidth(); xCounter += width) {
			for (int yCounter = y - height; yCounter < Luminex.getInstance().getHeight(); yCounter += height) {
				draw(image, xCounter, yCounter);
			}
		}
	}
	
}
