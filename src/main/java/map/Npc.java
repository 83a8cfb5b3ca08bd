/*
 * Places a non-player character at a spawn point, using the spawn's id to look up its name in NPC
 * data and its sprite at "npcs/" plus the lowercased name. The sprite width is read once in the
 * constructor and then used each frame to center the sprite and name plate on x. Clicking hands
 * off to the script manager; update does nothing.
 */
package map;

import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import data.maps.NpcSpawnPoint;
import data.npcs.NpcData;
import data.npcs.NpcFactory;

import scripting.ScriptManager;

public class Npc extends MapObject {
	
	private int id;
	private String name;
	private String image;
	private float width;
	
	public Npc(NpcSpawnPoint spawn) {
		id = spawn.getId();
		this.x = spawn.getX();
		this.y = spawn.getY();
		NpcData data = NpcFactory.getData(id);
		name = data.getName();
		image = "npcs/" + data.getName().toLowerCase();
		// The width is cached here, so render never queries the image again.
		width = Image.get(image).getWidth();
	}

	public int getId() {
		return id;
	}
	
	public float getWidth() {
		return width;
	}
	
	public void update() {
		
	}
	
	public void render(Camera cam) {
		Image.draw(image, x + cam.getDisplayX() - width / 2, y + cam.getDisplayY());
		// The name plate sits 135 below y: a half-transparent yellow box 25 high and width + 5
		// wide, starting 5 left of the sprite. With width 80, x 200 and a zero camera offset, the
		// sprite spans 160 to 240 and the box spans 155 to 240.
		Shape.rectangle(x + cam.getDisplayX() - width / 2 - 5, y + 135 + cam.getDisplayY(), width + 5, 25, Color.YELLOW, 0.5f);
		Text.setFont("digital", Color.BLACK, 16);
		Text.center(name, x + cam.getDisplayX(), y + 135 + cam.getDisplayY());
	}
	
	public void handleClick(character.Character c, int npcId) {
		// The script is started for the npcId argument rather than this object's own id field.
		ScriptManager.startNPCScript(c, npcId);
	}

}
