/*
 * Represents the player character: position and physics, level and experience, HP/MP, inventory,
 * buffs, projectiles, open windows, notifications and visual effects on the current map. Each
 * tick, update() runs handleMovement (gravity and landing against the footholds under the sprite),
 * then updates projectiles, buffs and effects, then regenerates HP/MP. render() draws the sprite
 * and the same child lists, then prunes expired buffs and finished effects, so removal happens
 * only after drawing. The move methods compare footholds before and after a horizontal step to
 * decide whether to snap onto the line or drop y by one pixel so the next handleMovement pulls the
 * character down. Buffs, looked up by name, change speed, jump count and projectile damage.
 */
package character;

import character.buffs.Buff;
import character.effects.LevelUpEffect;
import character.effects.MapEntrance;
import character.effects.PlayerEffect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Sounds;
import com.renlevex.luminex.Text;

import components.Notification;

import java.util.ArrayList;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import map.AnimatedMapObject;
import map.Camera;
import map.Portal;
import map.effects.Explosion;
import map.footholds.Foothold;

import monster.Drop;
import monster.Monster;

import screens.Gameplay;

import renbedor.Config;

import windows.InventoryWindow;
import windows.Window;

public class Character extends AnimatedMapObject {

	public static final int WIDTH  = 64;
	public static final int HEIGHT = 64;
	
	/**
	 * mp is kept within 0..maxmp by handleRecovery's cap and applyBuff's cost check.
	 */
	private int level, mp, maxmp;
	private Job job;
	private Recovery recovery;
	private int jumpCount; 			// Remaining jumps before landing
	private ArrayList<Projectile> projectiles;
	private Inventory inventory;
	private ArrayList<Notification> notifications;
	private ArrayList<Window> windows;
	private ArrayList<PlayerEffect> effects;
	private ArrayList<Buff> buffs;
	private ScriptEngineManager manager;
	private ScriptEngine engine;
	private boolean script;
	private Foothold foothold;
	/**
	 * Ground height under the feet as of the previous handleMovement; landing compares against
	 * this cached value before it is refreshed.
	 */
	private float ground;
	
	public Character() {
		name = Config.NAME;
		level = 1;
		job	= Job.THIEF;
		x = 500;
		y = -100;
		hp = 50;
		maxhp = 100;
		mp = 25;
		maxmp = 50;
		recovery = new Recovery();
		exp = 0;
		speed = 3;
		acceleration = 0;
		state = Status.STANDING;
		jump = 12.5f;
		jumpCount = 2;
		// The map must be set before getFoothold and getGroundAtFeet run below, because both query
		// its footholds.
		map = Gameplay.MAPS.get(1);
		map.playMusic();
		inventory = new Inventory();
		projectiles = new ArrayList<Projectile>();
		notifications = new ArrayList<Notification>();
		windows = new ArrayList<Window>();
		buffs = new ArrayList<Buff>();
		effects = new ArrayList<PlayerEffect>();
		manager = new ScriptEngineManager();
		engine = manager.getEngineByName("python");
		script = false;
		foothold = getFoothold();
		ground = getGroundAtFeet();
	}
	
	/**
	 * Probes the map at the horizontal centre of the current frame image, one pixel above its
	 * bottom edge, so the foothold directly under the feet is found.
	 */
	private Foothold getFoothold() {
		Image image = Image.get(this.getCurrentFrame());
		return map.getFootholds().getFootholdAtX(x + image.getWidth()/2f, y + image.getHeight()-1);
	}
	
	public int getLevel() {
		return level;
	}
	
	public Job getJob() {
		return job;
	}
	
	public int getMp() {
		return mp;
	}
	
	public int getMaxMp() {
		return maxmp;
	}
	
	public ArrayList<Projectile> getProjectiles() {
		return projectiles;
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	public ArrayList<Window> getWindows() {
		return windows;
	}
	
	public ArrayList<Buff> getBuffs() {
		return buffs;
	}
	
	public ArrayList<Notification> getNotifications() {
		return notifications;
	}
	
	/**
	 * Linear search by name; returns the first match or null.
	 */
	public Window getWindowByName(String name) {
		for(Window w: windows) {
			if(w.getName().equals(name)) return w;
		}
		return null;
	}
	
	public void toggleInventory() {
		// If the inventory window is found it is closed; otherwise a fresh window is built at
		// (426, 144), bound to this character and added to the window list.
		Window window = getWindowByName("ui/inventory");
		if(window != null) {
			window.close();
		} else {
			InventoryWindow inv = new InventoryWindow(426, 144);
			inv.setInventory(this);
			openWindow(inv);
		}
	}

	public void addNotification(String msg) {
		Notification n = new Notification(msg);
		notifications.add(n);
	}
	
	@Override
	public float getSpeed() {
		// The speed buff adds 1 to the base speed, e.g. 3 becomes 4 pixels per step.
		if(this.hasActiveBuff("speed")) {
			return speed + 1;
		} else return speed;
	}
	
	public void moveLeft() {
		// Footholds are sampled before and after the step so a walk within one line can be told
		// apart from a walk onto another line.
		Foothold oldF = getFoothold();
		// Clamped so x never goes below 0.
		x = Math.max(x - getSpeed(), 0);
		Foothold newF = getFoothold(); 
		Image image = Image.get(this.getCurrentFrame());
		float yy = newF.getYatX(x + image.getWidth()/2f);
		// Snaps the feet onto the line only when the foothold is unchanged and the line is less
		// than 10 above the sprite's top y; in that case velocity and jumps are also reset.
		if(oldF.equals(newF) && yy - y < 10) {
			y = yy - Character.HEIGHT;
			acceleration = 0;
			jumpCount = 2;
		} else if(!oldF.equals(newF) && !isJumping()) {
			// Walking onto another foothold, it is placed one pixel above its height on the old one
			// (whose line may end before the new x), so handleMovement sees it floating and lets
			// gravity carry it to the new foothold. In the air it keeps its course and jumps.
			y -= 1;
			acceleration = 0;
			jumpCount = 2;
		}
		direction = Direction.LEFT;
		this.frame += 1;
		state = Status.WALKING;
		
	}
	
	public void moveRight() {
		Foothold oldF = getFoothold();
		// Clamped so the 64-pixel-wide sprite stays inside the map's right edge.
		x = Math.min(x + getSpeed(), map.getWidth() - Character.WIDTH);
		Foothold newF = getFoothold(); 
		Image image = Image.get(this.getCurrentFrame());
		float yy = newF.getYatX(x + image.getWidth()/2f);
		float diff = yy - (y + Character.HEIGHT);
		if(oldF.equals(newF) && yy - y < 5) { // Normal movement
			y = yy - Character.HEIGHT;
			acceleration = 0;
			jumpCount = 2;
		} else if(!oldF.equals(newF) && !isJumping()) {
			y -= 1;
			acceleration = 0;
			jumpCount = 2;
		}
		direction = Direction.RIGHT;
		this.frame += 1;
		state = Status.WALKING;
	}
	
	public void jump() {
		// jumpCount starts at 2 and is refilled on landing (3 with the speed buff), which allows
		// double jumps.
		if(jumpCount == 0) return;
		acceleration = jump;
		state = Status.JUMPING;
		jumpCount -= 1;
		Sounds.play("sounds/jump", Config.SOUND_EFFECT_VOLUME);
		// One gravity step is applied at once, e.g. 12.5 - 0.8 = 11.7, and y decreases by that
		// amount, so the character leaves the ground this tick and handleMovement sees it
		// floating.
		acceleration -= 0.8f;	// gravity
		y -= acceleration;
	}
	
	private float getGroundAtFeet() {
		Image image = Image.get(this.getCurrentFrame());
		return map.getFootholds().getGroundAtX(x + image.getWidth()/2f, y + image.getHeight()-1);
	}
	
	private float getGroundAtCenter() {
		Image image = Image.get(this.getCurrentFrame());
		return map.getFootholds().getGroundAtX(x + image.getWidth()/2f, y + image.getHeight()/2f);
	}
	
	@Override
	public void update() {
		
		handleMovement();
		for(Projectile p: projectiles) {
			p.update();
		}
		for(Buff b: buffs) {
			b.update();
		}
		for(PlayerEffect effect: effects) {
			effect.update();
		}
		handleRecovery();
		
	}
	
	private void handleMovement() {
		float currentGround = getGroundAtFeet();
		// Already standing exactly on the ground; velocity is left as it is.
		if(y == currentGround - Character.HEIGHT) return; // do not need to do anything
		if(y < currentGround) { // floating
			this.acceleration -= 0.8f;	// gravity
			y -= acceleration;
			state = Status.JUMPING;
		} 
		// Lands only while moving down (acceleration below zero) and with feet past the ground
		// cached from the previous tick; the feet are then snapped onto it and the jump count is
		// refilled.
		if(y + Character.HEIGHT > this.ground && this.acceleration < 0) { // landing
			y = this.ground - Character.HEIGHT;
			state = Status.WALKING;
			this.acceleration = 0;
			this.jumpCount = 2;
			if(this.hasActiveBuff("speed")) this.jumpCount++;
		} 
		// Refreshed after the landing check so the next tick compares against the ground under the
		// new position.
		this.ground = getGroundAtFeet();
		this.foothold = getFoothold();
	}
	
	private void handleMovement2() {
		Foothold oldFoothold = getFoothold();
		float ground1 = getGroundAtFeet();
		// walking along the same foothold
		if(oldFoothold == foothold && state != Status.JUMPING) {
			y = ground1 - HEIGHT;
			foothold = getFoothold();
			return;
		} 
		// already on the ground but not on this foothold
		if(y >= ground1 - HEIGHT && state != Status.JUMPING) {
			y = ground1 - HEIGHT;
			foothold = getFoothold();
			return;
		}
		System.out.println("NOT");
		// falling
		acceleration -= 0.8f;
		y -= acceleration;
		state = Status.JUMPING;
		float ground2 = getGroundAtFeet();
		if(ground1 < ground2) { // jumped from low to high
			y = ground1  - HEIGHT;
			state = Status.WALKING;
			acceleration = 0;
			jumpCount = 2;
			System.out.println("reset 3");
		}
	}
	
	/**
	 * Recovery's tick is incremented before the checks, so the first +1 HP and +1 MP arrive on the
	 * 100th call and then every 100 calls, both capped at their maxima.
	 */
	public void handleRecovery() {
		recovery.update();
		if(recovery.shouldRecoverHP()) hp = Math.min(maxhp, hp+1);
		if(recovery.shouldRecoverMP()) mp = Math.min(maxmp, mp+1);
	}
	
	/**
	 * Places the character at x 500 and well above y 0 with no velocity, so gravity in
	 * handleMovement drops it onto the ground.
	 */
	public void reset() {
		x = 500;
		y = -250;
		acceleration = 0;
	}
	
	public int getWalkingFrame() {
		// Advances one walking image every 5 frame counts, cycling through 5 images, e.g. frame 27
		// gives 27/5 = 5, and 5 % 5 = 0.
		return (frame/5)%5;
	}
	
	public int getStandingFrame() {
		// Standing animation is slower: one image every 30 counts over 4 images, e.g. frame 95
		// gives 3.
		return (frame/30)%4;
	}
	
	public void standing() {
		// Ignored in the air so a jump is not overwritten by the standing state.
		if(this.isJumping()) return;
		state = Status.STANDING;
		frame += 1;
	}
	
	private String getCurrentFrame() {
		// The walking and jumping states both use the walking images; only standing has its own
		// set.
		if(isStanding()) {
			return "standing/" + this.getStandingFrame();
		} else if(isWalking()) {
			return "player/" + this.getWalkingFrame();
		} else {
			return "player/" + this.getWalkingFrame();
		}
	}
	
	@Override
	public void render(Camera camera) {
		if(isMirrored()) Image.drawFlipped(this.getCurrentFrame(), camera.getPlayerDisplayX(), camera.getPlayerDisplayY());
		else Image.draw(this.getCurrentFrame(), camera.getPlayerDisplayX(), camera.getPlayerDisplayY());
		
		for(Projectile p: projectiles) {
			p.render(camera);
		}
		for(Buff b: buffs) {
			b.render(camera);
		}
		for(PlayerEffect effect: effects) {
			effect.render(camera);
		}
		// Pruning happens after the draw loops, so an expired buff or finished effect is drawn
		// once more on the tick it ends.
		buffs.removeIf(b -> b.hasExpired());
		effects.removeIf(e -> e.hasFinished());
	}
	
	public void renderNameTag(Camera camera) {
		// nametag
		Text.setFont("digital", Color.BLACK, 16);
		float width = Text.width(this.getName());
		float padding = 10;
		// The box is centred on x + 32 (half of WIDTH), spans the text width plus 10 on each side,
		// and sits 75 below the sprite's top.
		Shape.rectangle(camera.getPlayerDisplayX()+32-width/2 - padding, camera.getPlayerDisplayY()+75, width + padding*2, 25, Color.WHITE, 0.5f);
		Text.center(this.getName(), camera.getPlayerDisplayX()+32, camera.getPlayerDisplayY()+75);
	}
	
	public void attack() {
		// The star moves 7 pixels per update toward the facing side; it spawns 15 or 30 pixels
		// into the sprite and 30 below its top, spinning 10 degrees per update.
		float dx = isMirrored() ? -7 : 7;
		float x = isMirrored() ? this.x + 15 : this.x + 30;
		Projectile star = new Projectile(this, "star", x, y+30, dx, 0, 0, 10);
		projectiles.add(star);
		Sounds.play("sounds/attack", Config.SOUND_EFFECT_VOLUME);
	}
	
	public void gainExp(int amount) {
		// Several levels can be gained from one call; leftover exp carries over, e.g. with 10 exp
		// and 15 needed, gaining 20 gives 30, then level 2 with 15 left, checked against level 2's
		// requirement.
		int needed = ExpTable.getExpNeededForLevel(level);
		exp += amount;
		while(exp >= needed) {
			level += 1;
			exp = exp-needed;
			needed = ExpTable.getExpNeededForLevel(level);
			PlayerEffect levelup = new LevelUpEffect(this);
			this.addEffect(levelup);
			Sounds.play("sounds/level", Config.SOUND_EFFECT_VOLUME);
		}
	}
	
	public boolean hasActiveBuff(String name) {
		if(this.getBuffByName(name) != null) return true;
		return false;
	}
	
	public void applyBuff(String name) {
		Buff buff = new Buff(name);
		// The cost check comes before the old buff is removed, so a recast without enough mana
		// keeps the current buff; a successful recast replaces it, keeping at most one buff per
		// name.
		if(buff.getCost() > mp) {
			addNotification("You do not have enough mana");
			return;
		}
		Buff oldBuff = this.getBuffByName(name);
		if(oldBuff!= null) buffs.remove(oldBuff);
		mp = mp-buff.getCost();
		buffs.add(buff);
		Sounds.play("sounds/buff", Config.SOUND_EFFECT_VOLUME);
	}
	
	private Buff getBuffByName(String name) {
		for(Buff b: buffs) {
			if(b.getName().equals(name)) return b;
		}
		return null;
	}
	
	public Rectangle getArea() {
		// Uses the fixed 64x64 size, not the current frame image's size.
		return new Rectangle(x, y, WIDTH, HEIGHT);
	}
	
	public void warp(Portal portal) {
		warp(portal.getDestinationMapId(), portal.getDestinationPortal());
	}
	
	public void warp(int mapId, int portalId) {
		// Must remove all projectiles in the map
		if(map.getId() != mapId) {
			map = Gameplay.MAPS.get(mapId);
			map.playMusic();
			projectiles.forEach(p -> p.destroy());
			MapEntrance effect = new MapEntrance(this, map.getName());
			effects.add(effect);
		} 
		Portal portal = map.getPortal(portalId);
		// The character is placed 118 right of and 25 above the destination portal's coordinates.
		x = portal.getX()+118;
		y = portal.getY() - 25;
	}
	
	public boolean hasItem(String name, int quantity) {
		Item item = inventory.getItemByName(name);
		if(item == null) return false;
		if(item.getQuantity() >= quantity) return true;
		return false;
	}
	
	public void openWindow(Window window) {
		windows.add(window);
	}
	
	public ScriptEngine getEngine() {
		return engine;
	}
	
	public void setScript(boolean bool) {
		this.script = bool;
	}
	
	public boolean hasScript() {
		return script;
	}
	
	public void addEffect(PlayerEffect effect) {
		effects.add(effect);
	}
	
	public void explodeMonster() {
		Monster closest = map.getClosestMonster(this);
		if(closest != null) {
			closest.damage(this, 1000);
			Explosion explosion = new Explosion(closest);
			map.addEffect(explosion);
		}
	}
	
	public void drop(Item item) {
		// The item's full quantity is dropped: the drop is spawned near the character, then an
		// equal negative amount is added to the inventory, which removes the entry once its
		// quantity falls below 1.
		Drop drop = new Drop(map, item, x+16, y-10, 0, -12);
		map.addDrop(drop);
		addNotification("You have dropped (" + item.getQuantity() + ") " + item.getItem());
		inventory.addItem(item.getItem(), -item.getQuantity());
	}
	
}
