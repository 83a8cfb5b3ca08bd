/*
 * Defines map 3 under a night backdrop: a moon tile, mountain and top rows, soil rows 32 apart,
 * and ten skeletons. Three foreground fog tiles move right at speeds 0.75, 1 and 1.25, and
 * Tile.update wraps them across the map width, so they drift past one another endlessly.
 */
package maps;

import map.Map;
import map.Tile;

public class Map3 extends Map {
	
	public Map3() {
		super(3);
	}
	
	public void loadMap() {
		backdrop = "tiles/night";
		Tile moon = new Tile("tiles/moon", 500, 25, 0.20f);
		background.add(moon);
		addHorizontally(background, "tiles/mountains", 215, 0.75f);
		addHorizontally(background, "tiles/mountains2", 300, 0.9f);
		addHorizontally(background, "tiles/top2", 525, 1f);
		addHorizontally(background, "tiles/soil", 612, 1f);
		addHorizontally(background, "tiles/soil", 644, 1f);
		addHorizontally(background, "tiles/soil", 676, 1f);
		addHorizontally(background, "tiles/soil", 708, 1f);
		for (int i = 0; i < 10; ++i) {
			addMonster("skeleton");
		}
		// Only the fog tiles use the five-argument Tile constructor, so only they move.
		Tile fog = new Tile("tiles/fog2", 0, 300, 1f, 0.75f);
		foreground.add(fog);
		Tile fog2 = new Tile("tiles/fog2", 300, -150, 1f, 1f);
		foreground.add(fog2);
		Tile fog3 = new Tile("tiles/fog2", 600, 150, 1f, 1.25f);
		foreground.add(fog3);
	}

}
