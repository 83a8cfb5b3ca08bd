/*
 * Runtime state of one map. The constructor builds portals, NPCs and footholds from MapData, then
 * a subclass's loadMap adds the backdrop, tiles, monsters and weather. Callers run update and the
 * render methods, passing a Camera whose display offsets shift each layer. handleCollisions, loot,
 * usePortals and handleNpcClick act on the lists held here. A monster's death leads to spawnDrops,
 * and its Drop objects stay in drops until update removes looted ones.
 */
package map;

import character.Character;
import character.Projectile;

import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Songs;
import com.renlevex.luminex.Sounds;

import data.maps.MapData;
import data.maps.MapFactory;
import data.maps.NpcSpawnPoint;
import data.maps.PortalData;
import data.monsters.DropData;
import data.monsters.MonsterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import map.effects.MapEffect;
import map.footholds.Footholds;
import map.weather.Weather;

import monster.Drop;
import monster.Monster;

import scripting.ScriptManager;

import renbedor.Config;

import utility.Randomizer;

public abstract class Map {

    protected int id;
    protected String name;
    protected int width, height;
    protected String music;
    protected String backdrop;
    /**
     * Background tiles scroll by the camera offset times each tile's smoothness on both axes.
     * Foreground tiles scale only x.
     */
    protected ArrayList<Tile> background;
    protected ArrayList<Tile> foreground;
    protected ArrayList<MapEffect> effects;
    protected ArrayList<Portal> portals;
    protected ArrayList<Monster> monsters;
    protected ArrayList<Npc> npcs;
    protected ArrayList<Drop> drops;
    protected Weather weather;
    protected Footholds footholds;

    public Map(int id) {
        this.id = id;
        // MapFactory.load must run first, and an id with no entry gives null data, which fails on
        // the next line.
        MapData data = MapFactory.getData(id);
        this.width = data.getWidth();
        this.height = data.getHeight();
        this.name = data.getName();

        // load music
        this.music = data.getMusic();

        // load portals
        this.portals = new ArrayList<>();
        for (PortalData portalData : data.getPortals()) {
            Portal portal = new Portal(portalData, id);
            this.portals.add(portal);
        }

        // load npcs
        this.npcs = new ArrayList<>();
        for (NpcSpawnPoint spawn : data.getNpcs()) {
            Npc npc = new Npc(spawn);
            this.npcs.add(npc);
        }

        // These lists exist before loadMap runs, so a subclass can add to them there.
        this.drops = new ArrayList<>();
        this.background = new ArrayList<>();
        this.foreground = new ArrayList<>();
        this.effects = new ArrayList<>();
        this.monsters = new ArrayList<>();

        // load footholds
        this.footholds = new Footholds(this, data);

        // load additional map data
        loadMap();
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Monster> getMonsters() {
        return this.monsters;
    }

    public Footholds getFootholds() {
        return footholds;
    }

    public void addMonster(String name) {
        Monster monster = new Monster(this, name);
        // The monster is placed at a random position drawn from Randomizer.nextInt(width).
        monster.setPosition(Randomizer.nextInt(width));
        this.monsters.add(monster);
    }

    public void addHorizontally(ArrayList<Tile> tiles, String tileName, int y, float speed) {
        int imageWidth = (int) Image.get(tileName).getWidth();
        // This lays enough copies to pass the map width. For example, a 2000-wide map with
        // 300-wide images gives 6 + 2 = 8 tiles, covering 0 to 2400.
        int number = (width / imageWidth) + 2;
        for (int i = 0; i < number; i++) {
            Tile tile = new Tile(tileName, i * imageWidth, y, speed);
            tiles.add(tile);
        }
    }

    public void renderWeather(Camera camera) {
        // Weather is optional, and only a subclass's loadMap can set it.
        if (weather == null) {
            return;
        }
        this.weather.render(camera);
    }

    public void renderDrops(Camera camera) {
        for (Drop drop : drops) {
            drop.render(camera);
        }
    }

    public abstract void loadMap();

    public void renderBackground(Camera camera) {
        Image.draw(backdrop, 0, 0);
        for (Tile tile : background) {
            Image.draw(
                    tile.getImage(),
                    tile.getX() + (camera.getDisplayX() * tile.getSmoothness()),
                    tile.getY() + (camera.getDisplayY() * tile.getSmoothness())
            );
        }
    }

    public void renderForeground(Camera camera) {
        for (Tile tile : foreground) {
            Image.draw(
                    tile.getImage(),
                    tile.getX() + (camera.getDisplayX() * tile.getSmoothness()),
                    tile.getY() + camera.getDisplayY()
            );
        }
        // Footholds are drawn after the foreground tiles, so they appear over them.
        this.footholds.render(camera);
    }

    public void renderEffects(Camera camera) {
        for (MapEffect effect : effects) {
            effect.render(camera);
        }
    }

    public void renderNpcs(Camera camera) {
        for (Npc npc : npcs) {
            npc.render(camera);
        }
    }

    public void renderPortals(character.Character character, Camera camera) {
        for (Portal portal : portals) {
            portal.render(character, camera);
        }
    }

    /**
     * A linear search that returns the first portal with this id, or null when none matches.
     */
    public Portal getPortal(int id) {
        for (Portal portal : portals) {
            if (portal.getId() == id) {
                return portal;
            }
        }
        return null;
    }

    public void usePortals(character.Character character) {
        for (Portal portal : portals) {
            Rectangle portalArea = portal.getArea();
            // The point tested is the character's position shifted by 32 on each axis, not its
            // corner. A portal script takes precedence over a plain warp.
            if (portalArea.contains(character.getX() + 32, character.getY() + 32)) {
                // check for portal script
                if (portal.getScript() != null) {
                    ScriptManager.startPortalScript(character, portal);
                } else {
                    character.warp(portal);
                }
                // At most one portal fires per call, even if several areas overlap.
                return;
            }
        }
    }

    public void renderMonsters(Camera camera) {
        for (Monster monster : monsters) {
            monster.render(camera);
        }
    }

    public void update() {
        for (Tile tile : foreground) {
            tile.update(this);
        }

        // Monsters update every frame, dead or alive. Only handleCollisions skips dead ones.
        for (Monster monster : monsters) {
            monster.update();
        }

        for (Drop drop : drops) {
            drop.update();
        }

        for (Npc npc : npcs) {
            npc.update();
        }

        for (MapEffect effect : effects) {
            effect.update();
        }

        if (weather != null) {
            this.weather.update();
        }

        // Removal happens after every update loop has finished, so none of those for-each loops
        // sees its list change mid-iteration.
        effects.removeIf(effect -> effect.shouldRemove());
        drops.removeIf(drop -> drop.hasBeenLooted());
    }

    public void handleCollisions(ArrayList<Projectile> projectiles) {
        for (Projectile projectile : projectiles) {
            for (Monster monster : monsters) {
                // Dead monsters are skipped, so a corpse cannot absorb a projectile or drop loot
                // twice.
                if (monster.isDead()) {
                    continue;
                }
                boolean hasCollided = monster.hasCollided(projectile);
                // A projectile is destroyed by its first hit, so this check stops it damaging
                // further monsters in the same pass.
                if (hasCollided && !projectile.isDestroyed()) {
                    monster.damage(projectile);
                    projectile.destroy();
                    // Drops and the exp notice only come on the hit that leaves the monster dead.
                    if (monster.isDead()) {
                        spawnDrops(projectile.getOwner(), monster);
                        projectile.getOwner().addNotification("You have gained (" + monster.getExp() + ") exp");
                    }
                }
            }
        }

        // remove destroyed projectiles
        projectiles.removeIf(projectile -> projectile.isDestroyed());
    }

    public void spawnDrops(character.Character killer, Monster monster) {
        List<DropData> newDrops = getNewDrops(monster.getName());
        for (int i = 0; i < newDrops.size(); i++) {
            // The spots are centred on 0. Five drops get -2 to 2, and four drops get -2 to 1. With
            // five drops the last argument is -10 - 2 = -12.
            int spot = i - (newDrops.size() / 2);
            Drop drop = new Drop(this, newDrops.get(i), monster.getX(), monster.getY() - 10, spot, -10 - (newDrops.size() / 2));
            addDrop(drop);
        }
    }

    private List<DropData> getNewDrops(String name) {
        // Each drop entry is rolled on its own chance, so any number of them, including none, can
        // appear. The name must match a lowercased MonsterFactory key, or getData returns null.
        return MonsterFactory.getData(name).getDrops().stream().filter(drop -> Randomizer.succeed(drop.getChance())).collect(Collectors.toList());
    }

    public void addDrop(Drop drop) {
        drops.add(drop);
    }

    public void loot(character.Character character) {
        // The range is a 100 × 100 square centred on the character's position.
        Rectangle range = getLootRange(character.getX(), character.getY());
        for (Drop drop : drops) {
            if (range.contains(drop.getX(), drop.getY())) {
                // Only drops that have landed can be taken, and every landed drop in range is
                // taken in the same call. update later removes each drop whose hasBeenLooted is
                // true.
                if (drop.hasLanded()) {
                    drop.looted(character);
                    character.getInventory().addItem(drop);
                    character.addNotification("You have gained (" + drop.getAmount() + ") " + drop.getItem());
                    Sounds.play("sounds/loot", Config.SOUND_EFFECT_VOLUME);
                }
            }
        }
    }

    private Rectangle getLootRange(float x, float y) {
        return new Rectangle(x - 50, y - 50, 100, 100);
    }

    public boolean handleNpcClick(character.Character character, Camera camera, int x, int y) {
        for (Npc npc : npcs) {
            // The click area is in screen space: the NPC's position plus the camera display
            // offset, shifted left by half its width, with a fixed 100 × 100 size.
            Rectangle area = new Rectangle(
                    npc.getX() + camera.getDisplayX() - npc.getWidth() / 2f,
                    npc.getY() + camera.getDisplayY(),
                    100, 100
            );
            if (area.contains(x, y)) {
                // handles click
                npc.handleClick(character, npc.getId());
                // The first NPC under the click handles it, and the true result tells the caller
                // the click was used.
                return true;
            }
        }
        return false;
    }

    public void playMusic() {
        Songs.play(this.music, Config.MUSIC_VOLUME);
    }

    public void addEffect(MapEffect effect) {
        this.effects.add(effect);
    }

    public Monster getClosestMonster(character.Character character) {
        // Starting at the largest int means any monster within range beats the initial value.
        float lowestDistance = Integer.MAX_VALUE;
        Monster closest = null;
        for (Monster monster : monsters) {
            // Monsters behind the facing direction are skipped. Facing right drops anything left
            // of the character's x. Facing left drops anything beyond x plus Character.WIDTH.
            if (!character.isMirrored() && monster.getX() < character.getX()
                    || character.isMirrored() && monster.getX() > character.getX() + Character.WIDTH) {
                continue;
            }
            if (!monster.isDead()) {
                final float distance = Math.abs(character.getX() - monster.getX());
                // Only living monsters within 250 px horizontally count. For example, a
                // right-facing character at x 100 with monsters at 80, 300 and 400 skips 80,
                // accepts 300 at distance 200, and rejects 400 at distance 300.
                if (distance <= 250 && distance < lowestDistance) {
                    lowestDistance = distance;
                    closest = monster;
                }
            }
        }
        return closest;
    }
}
