/*
 * Caches generated bitmap fonts. get looks a font up by name, size and border color, and generates
 * it from fonts/<name>.otf on a miss. It then sets the requested color on the shared instance,
 * where that color stays until the next get. The fonts map is created by the Luminex constructor.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

import java.util.HashMap;

public class Fonts {

	public static HashMap<String, BitmapFont> fonts;
	
	public static BitmapFont get(String name, Color color, int size, Color borderColor, int borderWidth) {
		// The key joins the name, the size and the border color's text form. borderWidth is not
		// part of it, so the first width generated for a key is the one reused.
		BitmapFont font = fonts.get(name + size + borderColor);
		if (font == null) {
			font = addNewFont(name, size, borderColor, borderWidth);
		}
		font.setColor(color);
		return font;
	}
	
	public static BitmapFont get(String name, Color color, int size) {
		return get(name, color, size, Color.BLACK, 0);
	}
	
	private static BitmapFont addNewFont(String name, int size, Color borderColor, int borderWidth) {
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = size;
		parameter.borderColor = borderColor;
		parameter.borderWidth = borderWidth;
		FreeTypeFontGenerator fontGen = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + name + ".otf"));
		BitmapFont font = fontGen.generateFont(parameter);
		fontGen.dispose();
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.getData().scaleX = 1f;
		// Negative scaleY flips the glyphs to match the y-down camera set in Luminex.initialize.
		font.getData().scaleY = -1f;
		font.getData().setLineHeight(size * 1.5f);
		font.getData().markupEnabled = true;
		fonts.put(name + size + borderColor, font);		
		return font;
	}
	
}
