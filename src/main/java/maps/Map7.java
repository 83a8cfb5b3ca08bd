/*
 * Defines map 7 under a dark-night backdrop with dark mountains, dark trees, a snow-top row and
 * four snow-soil rows 32 apart. It adds no monsters, no foreground tiles and no weather.
 */
package maps;

import map.Map;

public class Map7 extends Map {
	
	public Map7() {
		super(7);
	}
	
	public void loadMap() {
		backdrop = "tiles/darknight";
		addHorizontally(background, "tiles/darkmountains", 150, 0.75f);
		addHorizontally(background, "tiles/darktrees", 300, 0.9f);
		addHorizontally(background, "tiles/snowtop", 525, 1f);
		addHorizontally(background, "tiles/snowsoil", 612, 1f);
		addHorizontally(background, "tiles/snowsoil", 644, 1f);
		addHorizontally(background, "tiles/snowsoil", 676, 1f);
		addHorizontally(background, "tiles/snowsoil", 708, 1f);
	}

}
