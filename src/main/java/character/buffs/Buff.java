/*
 * Times one buff: the constructor stamps the cast time, reads its duration in seconds and its cost
 * from BuffFactory, and builds a looping animation from the frame list. The time queries all
 * measure from that stamp.
 */
package character.buffs;

import com.renlevex.luminex.Animation;

import data.buffs.BuffData;
import data.buffs.BuffFactory;
import data.buffs.BuffFrameData;

import java.util.List;

import map.Camera;

public class Buff {
	
	private String name;
	private long cast;
	private int duration;
	private int cost;
	private Animation animation;
	
	public Buff(String name) {
		this.name = name;
		cast = System.currentTimeMillis();
		animation = new Animation();
		BuffData data = BuffFactory.getData(name);
		duration = data.getDuration();
		cost = data.getCost();
		List<BuffFrameData> frames = data.getFrames();
		for (int i = 0; i < frames.size(); i++) {
			BuffFrameData frame = frames.get(i);
			// Frame images are keyed by index, so the third frame of buff "x" uses "buffs/x/2".
			animation.addFrame("buffs/" + name + "/" + i, frame.getDelay(), frame.getX(), frame.getY());
		}
	}
	
	public String getName() {
		return name;
	}
	
	public void update() {
		animation.update();
	}
	
	public int getCost() {
		return cost;
	}
	
	public void render(Camera camera) {
		animation.draw(camera.getPlayerDisplayX(), camera.getPlayerDisplayY());
	}
	
	public int getPercentageLeft() {
		long difference = System.currentTimeMillis() - cast;
		// Elapsed ms over 10 times duration is the percent used, in integer steps: a 30 s buff
		// 15000 ms in gives 100 - 1500 / 30 = 50.
		return (int) (100 - (difference / 10) / duration);
	}
	
	public int getSecondsLeft() {
		long difference = System.currentTimeMillis() - cast;
		return (int) (duration - (difference / 1000));
	}
	
	public boolean hasExpired() {
		if ((System.currentTimeMillis() - cast) > duration * 1000) {
			return true;
		}
		return false;
	}
	
	public void cancel() {
		// With zero duration, hasExpired turns true once any millisecond has passed since the
		// cast.
		duration = 0;
	}
	
}
