/*
 * Runs the in-game screen. Each update advances the camera, the player and the player's current
 * map, then applies the movement keys unless a script is running, then checks projectile
 * collisions and drops closed windows. Rendering draws the map in layers, then debug text, then
 * the UI, and finally the player's windows on top. Key and click input goes to game actions, then
 * to the windows from the end of the list backward. The player's window list is the shared state
 * that the update and render loops and every input handler walk.
 */
package screens;

import character.Character;
import character.buffs.Buff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Screen;
import com.renlevex.luminex.Text;

import components.UI;

import java.awt.Rectangle;
import java.util.HashMap;

import map.Camera;
import map.Map;

import maps.Map1;
import maps.Map2;
import maps.Map3;
import maps.Map4;
import maps.Map5;
import maps.Map6;
import maps.Map7;
import maps.Map8;
import maps.Map9;

import renbedor.Config;
import renbedor.Constants;

import windows.Window;

public class Gameplay extends Screen {

		//maps are loaded from maps package and cached.
		public static HashMap<Integer, Map> MAPS = new HashMap<>();

		private Character player;
		private Camera camera;
		private UI ui;

		/**
		 * Creates a new Gameplay screen, setting up the map 
		 * cache, player, camera and ui.
		 */
		public Gameplay() {
			loadMapCache();
			player = new Character();
			// Camera and UI both take the player, so the player must be built before them.
			camera = new Camera(player);
			ui = new UI(player);
		}

		/**
		 * Loads all the maps from the maps package into the cache for 
		 * easy retrieval.
		 */
		private void loadMapCache() {
			MAPS.put(1, new Map1());
			MAPS.put(2, new Map2());
			MAPS.put(3, new Map3());
			MAPS.put(4, new Map4());
			MAPS.put(5, new Map5());
			MAPS.put(6, new Map6());
			MAPS.put(7, new Map7());
			MAPS.put(8, new Map8());
			MAPS.put(9, new Map9());
		}

		/**
		 * Each call paints over the previous one. The player and its name tag therefore sit above
		 * the background and portals but below NPCs, monsters, drops, foreground, effects and
		 * weather.
		 */
		public void render(float delta) {
			Image.draw("background", 0, 0);
			player.getMap().renderBackground(camera);
			player.getMap().renderPortals(player, camera);
			player.render(camera);
			player.renderNameTag(camera);
			player.getMap().renderNpcs(camera);
			player.getMap().renderMonsters(camera);
			player.getMap().renderDrops(camera);
			player.getMap().renderForeground(camera);
			player.getMap().renderEffects(camera);
			player.getMap().renderWeather(camera);

			if(Config.DEBUG) renderDebugInfo();

			ui.render();

			// Windows render last and in list order, so later entries appear above earlier ones
			// and above the UI.
			for(int i = 0; i < player.getWindows().size(); i++) {
				player.getWindows().get(i).render();
			}
		}

		/**
		 * Writes information about the camera and player.
		 */
		private void renderDebugInfo() {
			Text.setFont("digital", Color.WHITE, 20);
			Text.left("x: " + player.getX() + " y: " + player.getY(), 10, 10);
			Text.left("dx: " + camera.getPlayerDisplayX() + " dy: " + camera.getPlayerDisplayY(), 10, 35);
			Text.left("cx: " + camera.getX() + " cy: " + camera.getY(), 10, 60);
			Text.left("cdx: " + camera.getDisplayX() + " cdy: " + camera.getDisplayY(), 10, 85);
		}

		public void update(float delta) {

			camera.update();
			player.update();
			player.getMap().update();

			ui.update();

			// Movement keys are ignored while a script runs. Left wins when both directions are
			// held, and with neither key held the player is set to standing.
			if(!player.hasScript()) {
				if(Gdx.input.isKeyPressed(Keys.LEFT) || Gdx.input.isKeyPressed(Keys.A)) {
					camera.moveLeft();
					player.moveLeft();
				}
				else if(Gdx.input.isKeyPressed(Keys.RIGHT) || Gdx.input.isKeyPressed(Keys.D)) {
					camera.moveRight();
					player.moveRight();
				}
				else player.standing();
			}

			player.getMap().handleCollisions(player.getProjectiles());

			// An index loop is used so closed windows can be removed mid-pass. The i-- stops the
			// window that shifts into slot i from being skipped: with three windows, closing index
			// 1 moves the third into index 1, which is visited next.
			for(int i = 0; i < player.getWindows().size(); i++) {
				Window window = player.getWindows().get(i);
				window.update();
				if(window.hasClosed()) {
					player.getWindows().remove(window);
					i--;
				}
			}

		}

		public boolean keyDown(int keycode) {

			// Both Shift keys, Space and the configured jump key all jump. The if-else chain fires
			// at most one game action per key, and the key still reaches the windows below.
			if(keycode == Keys.SHIFT_LEFT || keycode == Keys.SPACE || keycode == Keys.SHIFT_RIGHT || keycode == Config.Controls.JUMP) {
				player.jump();
			}
			else if(keycode == Config.Controls.ATTACK) {
				player.attack();
			}
			else if(keycode == Config.Controls.LOOT) {
				player.getMap().loot(player);
			}
			else if(keycode == Keys.I) {
				player.toggleInventory();
			}
			else if(keycode == Config.Controls.DAMAGE_BUFF) {
				player.applyBuff("offense");
			}
			else if(keycode == Config.Controls.SPEED_BUFF) {
				player.applyBuff("speed");
			}
			else if(keycode == Keys.UP) {
				player.getMap().usePortals(player);
			}
			else if(keycode == Keys.E) {
				// E does nothing in game unless the valor buff is active.
				if(player.hasActiveBuff("valor")) player.explodeMonster();
			}

			// Windows get the key from last to first, and the first one that returns true stops
			// the pass. The method returns false either way.
			for(int i = player.getWindows().size() - 1; i >= 0; i--) {
				Window window = player.getWindows().get(i);
				if(window.keyDown(keycode)) break;
			}

			return false;
		}

		public boolean touchDown(int x, int y, int pointer, int button) {
			// A left click is offered to the windows from last to first. A window that takes it
			// hides the click from NPCs on the map beneath it.
			if(button == Buttons.LEFT) {
				for(int i = player.getWindows().size() - 1; i >= 0; i--) {
					Window window = player.getWindows().get(i);
					if(window.touchDown(x, y)) {
						return true;
					}
				}
				if(player.getMap().handleNpcClick(player, camera, x, y)) return true;
			}
			else if(button == Buttons.RIGHT) {
				cancelBuff(x, y);
			}
			return false;
		}

		public boolean touchUp(int screenX, int screenY, int pointer, int button) {

			// Every window gets release and drag events, with no early stop.
			for(Window window : player.getWindows()) {
				window.touchUp(screenX, screenY);
			}
			return true;
		}

		public boolean touchDragged(int screenX, int screenY, int pointer) {
			for(Window window : player.getWindows()) {
				window.touchDragged(screenX, screenY);
			}
			return true;
		}

		private void cancelBuff(int x, int y) {
			// Hit boxes are laid out from the right screen edge. Buff i gets a 48 by 48 box at y
			// 10 starting at WIDTH - 58*(i+1), so index 2 starts at WIDTH - 174. A skipped valor
			// buff keeps its index, so other boxes do not shift. Only the first box that contains
			// the point is cancelled.
			for(int i = 0; i < player.getBuffs().size(); i++){
				Buff buff = player.getBuffs().get(i);
				if(buff.getName().equals("valor")) continue;//cant cancel the valor buff.
				int buffX = Constants.WIDTH - (58 * (i + 1));
				Rectangle buffArea = new Rectangle(buffX, 10, 48, 48);
				if(buffArea.contains(x, y)) {
					buff.cancel();
					break;
				}
			}
		}

	}
