/*
 * Runs an NPC or portal script file on its own thread through the player's script engine. This
 * object is exposed to the script as "npc" or "portal", and the player's name as "name". Dialog
 * methods open a window and block the script thread on a lock until the window's button handler
 * calls back; the yes/no answer is passed in a shared field. The player's script flag is set when
 * a manager is built and cleared when the thread finishes, which blocks a second script and
 * disables movement keys in Gameplay.
 */
package scripting;

import character.Character;

import com.renlevex.luminex.Songs;

import data.npcs.NpcData;
import data.npcs.NpcFactory;

import java.io.FileReader;

import map.Portal;

import renbedor.Config;

import windows.ScriptNextWindow;
import windows.ScriptOkWindow;
import windows.ScriptYesNoWindow;
import windows.Window;

public class ScriptManager {
	
	private Character character;
	private int id;
	private String name;
	private String image;
	private boolean pause;
	private final Object lock = new Object();
	private boolean choice;
	private Thread thread;
	
	/**
	 * The call is ignored while a script runs. The path comes from the id, so NPC 1002 reads
	 * ../core/scripts/npc/1002.py relative to the working directory.
	 */
	public static void startNPCScript(Character player, int npcid) {
		if(player.hasScript()) return;
			String path = "../core/scripts/npc/" + npcid + ".py";
			NpcData npcData = NpcFactory.getData(npcid);
			String image = "npcs/" + npcData.getName().toLowerCase();
			String name = npcData.getName();
			startScript("npc", player, npcid, path, image, name);
	}
	
	public static void startPortalScript(Character player, Portal portal) {
		if(player.hasScript()) return;
		String path = "../core/scripts/portal/" + portal.getScript() + ".py";
		String image = "portal";
		String name = "Portal";
		startScript("portal", player, portal.getId(), path, image, name);
	}
	
	private static void startScript(String type, Character character, int id, String path, String image, String name) {
		// The manager is built on the calling thread, so the script flag is on before the new
		// thread starts. The flag is cleared after execute returns, even when evaluation threw an
		// Exception.
		ScriptManager script = new ScriptManager(character, id, type, image, name);
		Thread thread = new Thread() {
			public void run() {
				script.execute(path);
				character.setScript(false);
			}
		};
		script.setThread(thread);
		thread.start();
	}
	
	public ScriptManager(Character player, int id, String type, String image, String name) {
		this.id = id;
		this.character = player;
		this.image = image;
		this.name = name;
		this.pause = false;
		player.setScript(true);
		// These bindings go into the player's engine and overwrite whatever an earlier script left
		// under the same names.
		player.getEngine().put(type, this);
		player.getEngine().put("name", player.getName());
	}
	
	public String getName() {
		return name;
	}
	
	public String getImage() {
		return image;
	}
	
	public void setThread(Thread t) {
		this.thread = t;
	}
	
	public void execute(String path) {
		// Any exception from opening or evaluating the file is discarded, so a missing file ends
		// the script silently.
		try (FileReader script = new FileReader(path)) {
			character.getEngine().eval(script);
		} catch(Exception e) {}
	}
	
	public void playSong(String name) {
		Songs.play(name, Config.MUSIC_VOLUME);
	}
	
	public int getId() {
		return id;
	}
	
	public Character getPlayer() {
		return character;
	}

	public void giveSols(int amount) {
		character.getInventory().addItem("sol", amount);
		character.addNotification("You have gained " + amount + " sols.");
	}

	public void giveExp(int amount) {
		character.gainExp(amount);
		character.addNotification("You have gained " + amount + " exp.");
	}

	public void giveItem(String name, int amount) {
		character.getInventory().addItem(name, amount);
		// The sign of amount picks the wording: -3 gives "You have lost (-3)" followed by the item
		// name.
		character.addNotification("You have " + (amount > 0 ? "gained " : "lost ") + "("  + amount + ") " + name);
	}
	
	public void sayOk(String message) {
		Window scriptOk = new ScriptOkWindow(this, message);
		pause = true;
		character.openWindow(scriptOk);
		pause();
		
	}
	
	public void sayNext(String message) {
		Window scriptNext = new ScriptNextWindow(this, message);
		pause = true;
		character.openWindow(scriptNext);
		pause();
		
	}
	
	public boolean sayYesNo(String message) {
		Window scriptYesNo = new ScriptYesNoWindow(this, message);
		pause = true;
		character.openWindow(scriptYesNo);
		pause();
		// choice is set by the yes or no handler before unpause, so the answer is ready when pause
		// returns.
		return choice;
	}
	
	public void okButtonPressed() {
		unpause();
	}

	public void yesButtonPressed() {
		choice = true;
		unpause();
	}
	
	public void noButtonPressed() {
		choice = false;
		unpause();
	}
	
	/**
	 * Runs on the script thread and blocks until a button calls unpause. The flag is set before
	 * the window opens, so a button pressed at once is not lost. The loop guards against spurious
	 * wakeups.
	 */
	public void pause() {
		synchronized(lock) {
			try {
				while(pause) {
					lock.wait();
				}
			} catch (InterruptedException e) {
				throw new RuntimeException();
			}
		}
	}
	
	private void unpause() {
		// The flag change and notify happen under the lock, so they cannot slip between pause's
		// check and its wait.
		synchronized(lock) {
			pause = false;
			lock.notifyAll();
		}
	}
	
	public void end() {
		// If the thread is waiting in pause, the interrupt ends the wait there and stops the
		// script.
		thread.interrupt();
	}
}
