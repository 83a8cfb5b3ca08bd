/*
 * Draws filled shapes through the shared ShapeRenderer. Each method copies the color to apply its
 * alpha, then wraps one draw in start and end. These enable alpha blending, begin the renderer
 * filled with a reset transform, and also begin and end the shared batch. So no batch drawing may
 * be in progress when a shape is drawn.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;

public class Shape {
	
	public static void rectangle(Rectangle rect, Color color, float alpha) {
		rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), color, alpha);
	}
	
	public static void rectangle(float x, float y, float width, float height, Color color, float alpha) {
		// Copying keeps the caller's color, often a shared constant such as Color.BLACK, from
		// having its alpha changed.
		color = new Color(color);
		color.a = alpha;
		start(color, ShapeRenderer.ShapeType.Filled);
		Luminex.getInstance().getRenderer().rect(x, y, width, height);
		end();
	}
	
	public static void lineRectangle(float x, float y, float width, float height, float thickness, Color color, float alpha) {
		// The four sides are drawn as separate thick lines, each with its own start and end.
		line(x, y, x + width, y, thickness, color, alpha);
		line(x + width, y, x + width, y + height, thickness, color, alpha);
		line(x + width, y + height, x, y + height, thickness, color, alpha);
		line(x, y + height, x, y, thickness, color, alpha);
	}
	
	public static void line(float x, float y, float x2, float y2, float thickness, Color color, float alpha) {
		color = new Color(color);
		color.a = alpha;
		start(color, ShapeRenderer.ShapeType.Filled);
		Luminex.getInstance().getRenderer().rectLine(x, y, x2, y2, thickness);
		end();
	}
	
	public static void circle(float x, float y, float radius, Color color, float alpha) {
		color = new Color(color);
		color.a = alpha;
		start(color, ShapeRenderer.ShapeType.Filled);
		Luminex.getInstance().getRenderer().circle(x, y, radius);
		end();
	}
	
	public static void triangle(float x1, float y1, float x2, float y2, float x3, float y3, Color color, float alpha) {
		color = new Color(color);
		color.a = alpha;
		start(color, ShapeRenderer.ShapeType.Filled);
		Luminex.getInstance().getRenderer().triangle(x1, y1, x2, y2, x3, y3);
		end();
	}
	
	private static void start(Color color, ShapeRenderer.ShapeType type) {
		Luminex.getInstance().getBatch().begin();
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		Luminex.getInstance().getRenderer().begin(ShapeRenderer.ShapeType.Filled);
		// identity clears any transform left on the renderer from earlier use.
		Luminex.getInstance().getRenderer().identity();
		Luminex.getInstance().getRenderer().setColor(color);
	}
	
	private static void end() {
		Luminex.getInstance().getRenderer().end();
		// Blending is turned off again, so later drawing starts without it.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		Luminex.getInstance().getBatch().end();
	}
	
}
