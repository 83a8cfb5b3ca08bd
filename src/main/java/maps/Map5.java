/*
 * Defines map 5 under a night backdrop: mountain rows, a cave row at y 0, rock-top rows at 525,
 * four rock rows 32 apart from 626 to 722, and ten zombies. No tiles go to the foreground.
 */
package maps;

import map.Map;

public class Map5 extends Map {
	
	public Map5() {
		super(5);
	}
	
	public void loadMap() {
		backdrop = "tiles/night";
		addHorizontally(background, "tiles/mountains", 215, 0.75f);
		addHorizontally(background, "tiles/mountains2", 300, 0.9f);
		addHorizontally(background, "tiles/cave", 0, 1f);
		addHorizontally(background, "tiles/rocktop", 525, 1f);
		addHorizontally(background, "tiles/rocktop", 525, 1f);
		addHorizontally(background, "tiles/rock", 626, 1f);
		addHorizontally(background, "tiles/rock", 658, 1f);
		addHorizontally(background, "tiles/rock", 690, 1f);
		addHorizontally(background, "tiles/rock", 722, 1f);
		for (int i = 0; i < 10; ++i) {
			addMonster("zombie");
		}
	}

}
