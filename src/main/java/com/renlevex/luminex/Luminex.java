/*
 * Holds the shared rendering state as a singleton: the camera, one SpriteBatch and ShapeRenderer,
 * the image map, the current screen and the virtual size. The first use of the class builds these,
 * which needs a running libGDX application. initialize then loads all assets and sizes the camera,
 * and update must run at the start of each frame, before drawing.
 */
package com.renlevex.luminex;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;

import java.util.HashMap;

public class Luminex {

	private OrthographicCamera camera;
	private HashMap<String, Image> images;
	private SpriteBatch batch;
	private ShapeRenderer renderer;
	private Screen screen;
	private int width;
	private int height;

	public static Luminex instance = new Luminex();
	
	public static Luminex getInstance() {
		return instance;
	}
	
	/**
	 * The Songs, Sounds and Fonts maps are created here because asset loading in initialize fills
	 * them.
	 */
	private Luminex() {
		images = new HashMap<>();
		batch = new SpriteBatch();
		renderer = new ShapeRenderer();
		camera = new OrthographicCamera();
		Gdx.input.setCatchBackKey(true);
		Songs.songs = new HashMap<>();
		Sounds.sounds = new HashMap<>();
		Fonts.fonts = new HashMap<>();
	}

	public void initialize(int width, int height) {
		LuminexAssets.load();
		this.width = width;
		this.height = height;
		// Passing true puts y = 0 at the top, which is why images and fonts are flipped when
		// loaded.
		camera.setToOrtho(true, this.width, this.height);
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		Gdx.input.setInputProcessor(screen);
	}

	public Screen getScreen() {
		return screen;
	}

	public void update() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		camera.update();
		batch.setProjectionMatrix(camera.combined);
		renderer.setProjectionMatrix(camera.combined);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/**
	 * Unprojects the pointer from window pixels into camera coordinates, which is what the hover
	 * and touch checks compare against.
	 */
	public float getX() {
		Vector3 vector = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(vector);
		return vector.x;
	}

	public float getY() {
		Vector3 vector = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
		camera.unproject(vector);
		return vector.y;
	}

	public SpriteBatch getBatch() {
		return batch;
	}

	public HashMap<String, Image> getImages() {
		return images;
	}

	public ShapeRenderer getRenderer() {
		return renderer;
	}
	
	public OrthographicCamera getCamera() {
		return camera;
	}

}
