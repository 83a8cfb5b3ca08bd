/*
 * Defines map 9 with map 7's snowy layout, a denser weather of 500 particles and ten reapers.
 */
package maps;

import map.Map;
import map.weather.Weather;

public class Map9 extends Map {
	
	public Map9() {
		super(9);
	}
	
	public void loadMap() {
		backdrop = "tiles/darknight";
		weather = new Weather(500);
		addHorizontally(background, "tiles/darkmountains", 150, 0.75f);
		addHorizontally(background, "tiles/darktrees", 300, 0.9f);
		addHorizontally(background, "tiles/snowtop", 525, 1f);
		addHorizontally(background, "tiles/snowsoil", 612, 1f);
		addHorizontally(background, "tiles/snowsoil", 644, 1f);
		addHorizontally(background, "tiles/snowsoil", 676, 1f);
		addHorizontally(background, "tiles/snowsoil", 708, 1f);
		for (int i = 0; i < 10; ++i) {
			addMonster("reaper");
		}
	}

}
