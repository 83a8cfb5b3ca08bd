package com.renlevex.luminex;

import com.badlogic.gdx.InputAdapter;

/**
 * A screen receives the input events once Luminex.setScreen has made it the input processor, and
 * is updated and rendered once per frame.
 */
public abstract class Screen extends InputAdapter {

	public abstract void update(float delta);

	public abstract void render(float delta);

}
