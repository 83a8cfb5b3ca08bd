/*
 * Draws strings with one current font shared by all callers, so setFont must come before any
 * drawing or measuring. The alignment helpers measure the string with the shared layout and shift
 * x, and draw wraps a single draw in its own batch begin and end.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class Text {
	
	public static GlyphLayout layout = new GlyphLayout();
	public static BitmapFont font;
	
	public static void setFont(String name, Color color, int size, Color borderColor, int borderWidth) {
		font = Fonts.get(name, color, size, borderColor, borderWidth);
	}

	public static void setFont(String name, Color color, int size) {
		font = Fonts.get(name, color, size);
	}
	
	public static void left(String string, float x, float y) {
		draw(string, x, y, 1f);
	}

	public static void left(String string, float x, float y, float alpha) {
		draw(string, x, y, alpha);
	}

	public static void right(String string, float x, float y, float alpha) {
		layout.setText(font, string);
		draw(string, x - layout.width, y, alpha);
	}

	public static void right(String string, float x, float y) {
		right(string, x, y, 1f);
	}

	public static void center(String string, float y) {
		layout.setText(font, string);
		// Centers on the virtual width from Luminex.initialize: width 1280 and a 200-wide string
		// start at x 540.
		draw(string, Luminex.getInstance().getWidth() / 2 - layout.width / 2, y, 1f);
	}
	
	public static void leftWrapped(String string, float x, float y, float width) {
		Luminex.getInstance().getBatch().begin();
		// Text wraps at the given width.
		font.draw(Luminex.getInstance().getBatch(), string, x, y, width, Align.left, true);
		Luminex.getInstance().getBatch().end();
	}

	public static void center(String string, float about, float y) {
		center(string, about, y, 1f);
	}

	public static void center(String string, float about, float y, float alpha) {
		layout.setText(font, string);
		draw(string, about - layout.width / 2, y, alpha);
	}
	
	public static float width(String string) {
		layout.setText(font, string);
		return layout.width;
	}

	private static void draw(String string, float x, float y, float alpha) {
		Luminex.getInstance().getBatch().begin();
		// Keeps the font's color but replaces its alpha. That alpha stays on the cached font, so a
		// later leftWrapped call uses it too.
		font.setColor(font.getColor().r, font.getColor().g, font.getColor().b, alpha);
		font.draw(Luminex.getInstance().getBatch(), string, x, y);
		Luminex.getInstance().getBatch().end();
	}

	public static boolean isTouched(String string, float x, float y, Color color, int size) {
		// Returns early unless the pointer was pressed this frame; only then is the string
		// measured with the current font.
		if (!Gdx.input.justTouched()) {
			return false;
		}
		layout.setText(font, string);
		// The hit box spans from x, y by the measured width and height, in camera coordinates.
		Rectangle rect = new Rectangle(x, y, layout.width, layout.height);
		return rect.contains(Luminex.getInstance().getX(), Luminex.getInstance().getY());
	}

}
