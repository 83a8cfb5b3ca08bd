/*
 * Defines map 2 with the same sky, sun, mountain, tree, top, grass and soil layout as map 1. It
 * holds ten monsters, five mushrooms and five pigs added alternately.
 */
package maps;

import map.Map;
import map.Tile;

public class Map2 extends Map {
	
	public Map2() {
		super(2);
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
		for (int i = 0; i < 5; ++i) {
			addMonster("mushroom");
			addMonster("pig");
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
