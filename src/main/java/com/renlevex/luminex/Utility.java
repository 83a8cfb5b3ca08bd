package com.renlevex.luminex;

import com.badlogic.gdx.graphics.Color;

public class Utility {
	
	/**
	 * Blends two colors per channel, moving from color1 toward color2 by percent of the gap: red
	 * 1.0 toward 0.0 at 25 gives 0.75. Alpha stays at the zero from new Color().
	 */
	public static Color getMixedColor(Color color1, Color color2, float percent) {
		float r = (percent * Math.abs(color1.r - color2.r)) / 100;
		float g = (percent * Math.abs(color1.g - color2.g)) / 100;
		float b = (percent * Math.abs(color1.b - color2.b)) / 100;
		Color color = new Color();
		color.r = (color1.r > color2.r) ? color1.r - r : color1.r + r;
		color.g = (color1.g > color2.g) ? color1.g - g : color1.g + g;
		color.b = (color1.b > color2.b) ? color1.b - b : color1.b + b;
		return color;
	}
	
}
