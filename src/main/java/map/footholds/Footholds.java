/*
 * Holds every foothold of a map. Footholds from map data get ids in order from 0, and a flat floor
 * spanning the full map width at map height is appended last. Both queries consider only footholds
 * spanning xPos and pick the surface with the smallest y at or below lastYPos, where larger y lies
 * lower and the floor sits at map height. getGroundAtX returns a height, falling back to map
 * height; getFootholdAtX returns the foothold itself, or null. Segments are drawn only in debug
 * mode.
 */
package map.footholds;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Shape;

import data.maps.FootholdData;
import data.maps.MapData;

import java.util.ArrayList;

import map.Camera;
import map.Map;

import renbedor.Config;

public class Footholds {
	
	private Map map;
	private ArrayList<Foothold> footholds;
	
	public Footholds(Map map, MapData data) {
		this.map = map;
		footholds = new ArrayList<Foothold>();
		
		int id = 0;
		for (FootholdData fhData : data.getFootholds()) {
			Foothold foothold = new Foothold(id++, fhData);
			footholds.add(foothold);
		}
		
		// ground foothold
		Foothold floor = new Foothold(id++, 0, map.getHeight(), map.getWidth(), map.getHeight());
		footholds.add(floor);
	}
	
	public float getGroundAtX(float xPos, float lastYPos) {
		// Starting from Integer.MAX_VALUE means the first valid surface always wins the first
		// comparison.
		float closestDistance = Integer.MAX_VALUE;
		Foothold closestFoothold = null;
		for (Foothold foothold : footholds) {
			if (xPos < foothold.getX1() || xPos > foothold.getX2()) {
				continue;
			}
			// This is a cheap pre-filter that skips segments whose endpoints both lie above
			// lastYPos.
			if (lastYPos <= foothold.getY1() || lastYPos <= foothold.getY2()) {
				float height = ((xPos - foothold.getX1()) * foothold.getSlope()) + foothold.getY1();
				// For the segment (0,500)-(100,450) at xPos 50, the height is 475. With lastYPos
				// 470 it qualifies, and it beats a floor at 720 because 475 is smaller.
				if (lastYPos <= height) {
					if (height < closestDistance) {
						closestDistance = height;
						closestFoothold = foothold;
					}
				}
			}
		}
		// The floor spans 0 to map width, so this fallback is reached only when xPos is outside
		// that range or lastYPos is below every surface.
		if (closestFoothold == null) {
			return map.getHeight();
		}
		return closestDistance;
	}
	
	/**
	 * Same search as getGroundAtX, but it returns the winning segment, or null where getGroundAtX
	 * would return map height.
	 */
	public Foothold getFootholdAtX(float xPos, float lastYPos) {
		float closestDistance = Integer.MAX_VALUE;
		Foothold closestFoothold = null;
		for (Foothold foothold : footholds) {
			if (xPos < foothold.getX1() || xPos > foothold.getX2()) {
				continue;
			}
			if (lastYPos <= foothold.getY1() || lastYPos <= foothold.getY2()) {
				float height = ((xPos - foothold.getX1()) * foothold.getSlope()) + foothold.getY1();
				if (lastYPos <= height) {
					if (height < closestDistance) {
						closestDistance = height;
						closestFoothold = foothold;
					}
				}
			}
		}
		return closestFoothold;
	}
	
	public void render(Camera cam) {
		if (!Config.DEBUG) {
			return;
		}
		for (Foothold foothold : footholds) {
			float x1 = foothold.getX1() + cam.getDisplayX();
			float y1 = foothold.getY1() + cam.getDisplayY();
			float x2 = foothold.getX2() + cam.getDisplayX();
			float y2 = foothold.getY2() + cam.getDisplayY();
			Shape.line(x1, y1, x2, y2, 1.0f, Color.BLACK, 1f);
		}
	}

}
