/*
 * Defines map 1 under a sky backdrop: a sun tile at smoothness 0.20, rows of mountains, trees and
 * top tiles, four grass tiles in the foreground, four soil rows 32 apart from 612 to 708, and ten
 * mushrooms. Only the grass goes to the foreground list; everything else is added to background in
 * the order written.
 */
package maps;

import map.Map;
import map.Tile;

public class Map1 extends Map {
	
	public Map1() {
		super(1);
	}
	
	public void loadMap() {
		backdrop = "tiles/sky";
		Tile sun = new Tile("tiles/sun", 600, 5, 0.20f);
		background.add(sun);
		addHorizontally(background, "tiles/mountains", 150, 0.75f);
		addHorizontally(background, "tiles/trees", 300, 0.9f);
		addHorizontally(background, "tiles/top", 525, 1f);
		addGrass(50);
		addGrass(650);
		addGrass(950);
		addGrass(1250);
		addHorizontally(background, "tiles/soil", 612, 1f);
		addHorizontally(background, "tiles/soil", 644, 1f);
		addHorizontally(background, "tiles/soil", 676, 1f);
		addHorizontally(background, "tiles/soil", 708, 1f);
		for (int i = 0; i < 10; ++i) {
			addMonster("mushroom");
		}
	}
	
	/**
	 * Grass is always placed at y 500 with smoothness 1; only x varies.
	 */
	public void addGrass(int x) {
		Tile grass = new Tile("tiles/grass", x, 500, 1f);
		foreground.add(grass);
	}

}
