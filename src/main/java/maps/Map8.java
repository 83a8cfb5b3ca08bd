/*
 * Defines map 8 with map 7's snowy layout plus a weather of 100 particles, and no monsters.
 */
package maps;

import map.Map;
import map.weather.Weather;

public class Map8 extends Map {
	
	public Map8() {
		super(8);
	}
	
	public void loadMap() {
		backdrop = "tiles/darknight";
		// The weather field is assigned before the tile rows; the tiles do not depend on it.
		weather = new Weather(100);
		addHorizontally(background, "tiles/darkmountains", 150, 0.75f);
		addHorizontally(background, "tiles/darktrees", 300, 0.9f);
		addHorizontally(background, "tiles/snowtop", 525, 1f);
		addHorizontally(background, "tiles/snowsoil", 612, 1f);
		addHorizontally(background, "tiles/snowsoil", 644, 1f);
		addHorizontally(background, "tiles/snowsoil", 676, 1f);
		addHorizontally(background, "tiles/snowsoil", 708, 1f);
	}

}
