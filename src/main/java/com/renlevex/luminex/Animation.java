/*
 * Cycles through image frames, each with its own delay and offset. The first frame added becomes
 * current and starts its timer; update moves on once that timer completes, and draw paints the
 * current frame.
 */
package com.renlevex.luminex;

import java.util.ArrayList;

public class Animation {
	
	private ArrayList<Frame> frames;
	private Frame frame;
	private int counter;
	
	public Animation() {
		frames = new ArrayList<>();
		counter = 0;
	}
	
	public void addFrame(String image, long delay) {
		addFrame(image, delay, 0, 0);
	}
	
	public void addFrame(String image, long delay, int x, int y) {
		Frame newFrame = new Frame(image, delay, x, y);
		if (frame == null) {
			frame = newFrame;
			frame.getDelay().start();
		}
		frames.add(newFrame);
	}
	
	public void draw(float x, float y) {
		Image.draw(frame.getImage(), x + frame.getX(), y + frame.getY());
	}
	
	public void update() {
		if (frame.getDelay().isCompleted()) {
			counter++;
			// The modulo loops back to the first frame. Each frame's timer restarts whenever that
			// frame becomes current.
			frame = frames.get(counter % frames.size());
			frame.getDelay().start();
		}
	}
	
	public boolean hasFinished() {
		// counter counts advances, so with three frames this turns true on the third advance, when
		// the animation is back at frame 0. It then stays true.
		if (counter >= frames.size()) {
			return true;
		}
		return false;
	}
	
	private class Frame {
		private String image;
		private Countdown delay;
		private int x;
		private int y;
		
		public Frame(String image, long delay, int x, int y) {
			this.image = image;
			this.delay = new Countdown(delay, false);
			this.x = x;
			this.y = y;
		}
		
		public String getImage() {
			return image;
		}
		
		public Countdown getDelay() {
			return delay;
		}
		
		public int getX() {
			return x;
		}
		
		public int getY() {
			return y;
		}
	}
	
}
