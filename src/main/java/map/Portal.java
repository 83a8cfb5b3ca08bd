/*
 * A portal on the map, built from portal data. x is stored 150 left of the data position for
 * drawing, while the 100 by 300 trigger area is centered on the data position. A portal whose
 * destination is its own map is "inner": it uses a different sprite and never shows a destination
 * tag. The destination map's data is fetched at construction so the tag can show its name. Only
 * render(Character, Camera) draws; render(Camera) is empty.
 */
package map;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import data.maps.MapData;
import data.maps.MapFactory;
import data.maps.PortalData;

import renbedor.Config;

public class Portal extends MapObject {
	
	private int id;
	private int destMapId;
	private int destMapPortal;
	private Rectangle area;
	private boolean inner;
	private MapData destMap;
	private String script;
	
	public Portal(PortalData portal, int mapId) {
		this.id = portal.getId();
		// Everything positioned at the data x adds the 150 back, including the area, the tag and
		// the text.
		this.x = portal.getX() - 150;
		this.y = portal.getY();
		this.destMapId = portal.getDestinationMapId();
		this.destMapPortal = portal.getDestinationPortal();
		float width = 100;
		// With data x = 400, this.x is 250 and the area spans x 350 to 450 and y to y + 300.
		this.area = new Rectangle(this.x + 150 - width / 2, this.y, width, 300);
		this.inner = (destMapId == mapId);
		this.destMap = MapFactory.getData(destMapId);
		this.script = portal.getScript();
	}
	
	public int getId() {
		return id;
	}
	
	public int getDestinationMapId() {
		return destMapId;
	}
	
	public int getDestinationPortal() {
		return destMapPortal;
	}
	
	public boolean isInner() {
		return inner;
	}
	
	public Rectangle getArea() {
		return area;
	}
	
	public String getScript() {
		return script;
	}
	
	public void update() {
		
	}
	
	public double getDistanceFromPlayer(character.Character c) {
		// Measures the distance to the point (x + 118, y + 150). For data x = 400 and data y = 0,
		// that point is (368, 150).
		return Math.sqrt((c.getX() - x - 118) * (c.getX() - x - 118) + (c.getY() - y - 150) * (c.getY() - y - 150));
	}
	
	public void render(character.Character c, Camera cam) {
		Image.draw((inner ? "inner" : "portal"), x + cam.getDisplayX(), y + cam.getDisplayY());
		
		// The tag appears only for portals leading to another map, and only while the character is
		// within 75 of the point described above.
		if (!inner && getDistanceFromPlayer(c) < 75) {
			renderPortalTag(cam);
		}
		
		if (Config.DEBUG) {
			Shape.lineRectangle(area.x + cam.getDisplayX(), area.y + cam.getDisplayY(), area.width, area.height, 2f, Color.BLACK, 1f);
		}
	}
	
	private void renderPortalTag(Camera cam) {
		Text.setFont("digital", Color.WHITE, 16);
		// The font is set before measuring, so the width matches the text drawn next.
		float textWidth = Text.width(destMap.getName());
		// The purple box is 20 wider than the text, centered on the data x, starts 20 below y and
		// is 30 high; the text is drawn 5 lower.
		Shape.rectangle(x + cam.getDisplayX() - textWidth / 2 - 10 + 150, y + cam.getDisplayY() + 20, textWidth + 20, 30, Color.PURPLE, 0.5f);
		Text.center(destMap.getName(), x + cam.getDisplayX() + 150, y + cam.getDisplayY() + 25);
	}
	
	public void render(Camera cam) {
		
	}
}
