/*
 * Plays map 1 and the other maps through the shared running game: walking and jumping against
 * footholds, stars and kills, drops and looting, the inventory window, buffs, portals, and the
 * maps' moving scenery. Each test starts a fresh world from the title screen. It then sets
 * positions and stats directly inside Game.act steps on the render thread, so no frame runs
 * between a setup and the input it prepares. Waits go through Game.until, which polls once per
 * frame for up to ten seconds.
 */
package map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import character.Character;
import character.effects.LevelUpEffect;
import character.effects.MapEntrance;
import character.effects.PlayerEffect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.renlevex.luminex.Songs;

import components.Notification;

import java.util.ArrayList;
import java.util.List;

import map.effects.Explosion;
import map.effects.MapEffect;
import map.weather.WeatherParticle;

import monster.Drop;
import monster.Monster;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renbedor.Config;
import renbedor.Game;

import screens.Gameplay;

import windows.Window;

/**
 * Plays the world from a click on the title screen. Map 1 is 2400 wide with its floor at 525, a
 * platform at 440 over x 900 to 1150, a slope up from (1300, 525) to a flat at 475 over x 1550 to
 * 1700, and portals at x 150 (scripted), 750 (inner), 2000 (inner) and 2250 (to map 2).
 */
class WorldTest {

    private Character player;
    private Map map;

    @BeforeEach
    void enterTheWorld() throws Exception {
        Game.play();
        player = Game.player();
        assertTrue(Game.until(() -> player.getY() == 525 - 64), "the player lands on the floor");
        // Read once after the landing, so map keeps pointing at map 1 even after the player warps.
        map = player.getMap();
    }

    /** Puts the player's feet on the ground at this height, its box starting at x. */
    private void stand(float x, float ground) throws Exception {
        Game.act(() -> {
            player.x = x;
            // y is the top of the box, so subtracting the height puts the feet on the ground;
            // zeroing acceleration keeps any earlier fall from carrying on.
            player.y = ground - Character.HEIGHT;
            player.acceleration = 0;
        });
    }

    /** A monster walking the floor (one on the platform stays at the platform's height). */
    private Monster onTheFloor(int index) {
        // Floor monsters have their tops below y 440, which leaves out one on the platform; skip
        // picks the index-th of them, and get throws if there are too few.
        return map.getMonsters().stream().filter(m -> m.getY() > 440).skip(index).findFirst().get();
    }

    /** Keeps this monster alone on map 1 at x, sending the others to the far right. */
    private void alone(Monster monster, float x) {
        // At x 2300 the others are far from the player, so stars and explosions in a test reach
        // only this monster.
        for (Monster other : map.getMonsters()) other.x = 2300;
        monster.x = x;
    }

    private boolean notified(String message) {
        return player.getNotifications().stream().anyMatch(n -> n.getMessage().equals(message));
    }

    @Test
    void aClickOnTheTitleBuildsAllNineMapsWithThePlayerOnMapOne() throws Exception {
        // MAPS is keyed by map id, and each map reports the id it is stored under.
        for (int id = 1; id <= 9; id++) assertEquals(id, Gameplay.MAPS.get(id).getId());
        assertEquals("Sunny Field", map.getName());
        assertEquals(1, player.getLevel());
        assertTrue(Songs.songs.get("music/field").isPlaying());
        // A frame id that rises over five frames shows the render loop kept running with the world
        // on screen.
        long frame = Game.run(() -> Gdx.graphics.getFrameId());
        Game.frames(5);
        assertTrue(Game.run(() -> Gdx.graphics.getFrameId()) > frame, "the world and its UI render");
    }

    @Test
    void walkingFollowsThePlatformEdgeTheSlopeAndStopsAtTheMapEdges() throws Exception {
        Camera camera = Game.field(Game.screen(), "camera");
        Game.hold(Keys.RIGHT);
        assertTrue(Game.until(() -> player.getX() > 900));
        assertTrue(player.isWalking());
        assertTrue(camera.getX() < 0, "the camera follows past the right boundary");
        Game.release(Keys.RIGHT);
        Game.frames(2);
        assertTrue(player.isStanding());

        // Starting at x 1080 on the platform, which ends at 1150, and walking right with D carries
        // the player off its edge.
        stand(1080, 440);
        Game.hold(Keys.D);
        float highest = player.getY();
        while (player.getX() < 1250) {
            Game.frames(1);
            // A smaller y is higher, so highest keeps the top of any rise; from 376 on the
            // platform, it may rise by less than 6 pixels.
            highest = Math.min(highest, player.getY());
        }
        assertTrue(highest > 370, "walking off the platform does not throw the player up: " + highest);
        assertEquals(525 - 64, player.getY(), "it falls onto the floor below");
        assertTrue(Game.until(() -> player.getX() > 1600));
        Game.release(Keys.D);
        // Past x 1600 the player is on the flat at 475 that the slope leads to, so its y settles
        // at 411.
        assertTrue(Game.until(() -> player.getY() == 475 - 64), "up the slope onto the flat");

        stand(2320, 525);
        Game.hold(Keys.RIGHT);
        Game.frames(15);
        Game.release(Keys.RIGHT);
        // The box stays inside the map: its x stops at 2400 less its 64-pixel width on the right
        // and at 0 on the left.
        assertEquals(2400 - 64, player.getX());
        stand(10, 525);
        Game.hold(Keys.A);
        Game.frames(15);
        Game.release(Keys.A);
        assertEquals(0, player.getX());
    }

    @Test
    void jumpsTwiceInTheAirAndLandsOnThePlatform() throws Exception {
        // At x 1000 the player is on the floor under the platform, so the jumps below can end on
        // it.
        stand(1000, 525);
        Game.press(Keys.SPACE);
        Game.frames(3);
        assertTrue(player.getY() < 525 - 64);
        // Both presses run in one step, so no frame moves the player between the readings: the
        // second jump alone lifts it 11.7, which is 12.5 less 0.8, and the left shift after it
        // moves nothing.
        float[] heights = Game.run(() -> {
            float before = player.getY();
            Game.screen().keyDown(Config.Controls.JUMP);
            float second = player.getY();
            Game.screen().keyDown(Keys.SHIFT_LEFT);
            return new float[] {before, second, player.getY()};
        });
        assertEquals(12.5f - 0.8f, heights[0] - heights[1], 0.001f, "the second jump starts a new rise");
        assertEquals(heights[1], heights[2], "there is no third jump");
        assertTrue(Game.until(() -> player.getY() == 440 - 64 && !player.isJumping()));

        stand(830, 525);
        // Both jumps are spent before the walk, so any later jump could only come from crossing
        // the platform's edge.
        Game.act(() -> {
            Game.screen().keyDown(Keys.SPACE);
            Game.screen().keyDown(Keys.SPACE);
        });
        Game.hold(Keys.RIGHT);
        // x + 32 is the middle of the 64-wide box, so this waits until the player's middle is past
        // the platform's left end at 900.
        assertTrue(Game.until(() -> player.getX() + 32 > 900));
        Game.release(Keys.RIGHT);
        float[] third = Game.run(() -> {
            float before = player.getY();
            Game.screen().keyDown(Keys.SPACE);
            return new float[] {before, player.getY()};
        });
        assertTrue(third[0] + 64 < 440, "still in the air over the platform");
        assertEquals(third[0], third[1], "passing over the platform's edge in the air gives no jump back");
    }

    @Test
    void aStarDamagesAMonsterAndItsKillGivesExpDropsALevelAndARespawn() throws Exception {
        // With the player at 500 and the target alone at 650, exp starts at 12 so that one 5-exp
        // kill passes level 1's 15.
        Monster target = Game.run(() -> onTheFloor(0));
        stand(500, 525);
        Game.act(() -> {
            alone(target, 650);
            player.exp = 12;
        });
        int[] frame = {0};
        assertTrue(Game.until(() -> {
            // Each poll of until is one frame, so this presses attack every 40 frames until a star
            // lowers the target's HP.
            if (frame[0]++ % 40 == 0) Game.screen().keyDown(Config.Controls.ATTACK);
            return target.getHp() < target.getMaxHp();
        }), "a star hits");
        List<?> lines = Game.field(target, "damageLines");
        assertFalse(lines.isEmpty(), "a damage number shows");

        Game.act(() -> {
            alone(target, 650);
            // At 1 HP the next star kills, and clearing the stars in flight leaves that kill to
            // new ones.
            target.hp = 1;
            player.getProjectiles().clear();
        });
        frame[0] = 0;
        assertTrue(Game.until(() -> {
            if (frame[0]++ % 40 == 0) Game.screen().keyDown(Config.Controls.ATTACK);
            return player.getLevel() == 2;
        }), "the kill's 5 exp pass the 15 that level 1 needs");
        // 12 + 5 = 17 exp passes the 15 needed for level 2, leaving 2.
        assertEquals(2, player.getExp());
        assertTrue(notified("You have gained (5) exp"));
        assertTrue(map.drops.stream().anyMatch(d -> d.getItem().equals("sol")));
        List<PlayerEffect> effects = Game.field(player, "effects");
        assertTrue(effects.stream().anyMatch(e -> e instanceof LevelUpEffect));
        assertTrue(Game.until(() -> !target.isDead() && target.getHp() == target.getMaxHp()), "it respawns");

        Game.act(() -> {
            for (Monster monster : map.getMonsters()) monster.x = 100;
            player.getProjectiles().clear();
            // With every monster at x 100 and the player at 2300, the star meets nothing and has
            // to leave on its own.
            player.x = 2300;
            player.attack();
        });
        assertTrue(Game.until(() -> player.getProjectiles().isEmpty()), "a star that misses is gone past the map's edge");
    }

    @Test
    void lootTakesOnlyLandedDropsNearThePlayer() throws Exception {
        stand(500, 525);
        Monster monster = map.getMonsters().get(0);
        Game.act(() -> {
            // All in one step: the monster's drops and the two potions spawn at x 500, and the
            // player moves to 1000 before any frame, too far to loot them.
            monster.x = 500;
            map.spawnDrops(player, monster);
            player.getInventory().addItem("potion", 2);
            player.drop(player.getInventory().getItemByName("potion"));
            player.x = 1000;
        });
        assertNull(player.getInventory().getItemByName("potion"));
        assertTrue(Game.until(() -> map.drops.stream().allMatch(Drop::hasLanded)));
        Game.press(Config.Controls.LOOT);
        assertEquals(0, player.getInventory().getSols(), "the drops are too far");

        stand(500, 525);
        // Back at 500 once every drop has landed, one loot takes the sols and the potions again.
        Game.press(Config.Controls.LOOT);
        assertTrue(player.getInventory().getSols() > 0);
        assertTrue(notified("You have gained (" + player.getInventory().getSols() + ") sol"));
        assertEquals(2, player.getInventory().getItemByName("potion").getQuantity());
        assertTrue(Game.until(() -> map.drops.isEmpty()), "looted drops leave the map");
    }

    @Test
    void aFallingDropCannotBeLooted() throws Exception {
        stand(500, 525);
        Game.act(() -> {
            map.spawnDrops(player, map.getMonsters().get(0));
            Drop drop = map.drops.get(0);
            // The player loots from the drop's own spot in the step that spawns it, before any
            // frame lets it land, so nothing is picked up.
            player.x = drop.getX();
            player.y = drop.getY();
            Game.screen().keyDown(Config.Controls.LOOT);
        });
        assertEquals(0, player.getInventory().getSols());
    }

    @Test
    void theInventoryWindowMovesByItsBarDropsADraggedItemAndCloses() throws Exception {
        Game.act(() -> player.getInventory().addItem("cap", 3));
        Game.press(Keys.I);
        Window window = player.getWindowByName("ui/inventory");
        assertNotNull(window);
        int x = window.x;
        int y = window.y;
        Game.act(() -> {
            // A press at 100, 10 from the corner lands on the window's bar, and a drag of 100, 50
            // moves the window by the same amount.
            Game.screen().touchDown(x + 100, y + 10, 0, Buttons.LEFT);
            Game.screen().touchDragged(x + 200, y + 60, 0);
            Game.screen().touchUp(x + 200, y + 60, 0, Buttons.LEFT);
        });
        assertEquals(x + 100, window.x);
        assertEquals(y + 50, window.y);

        Game.act(() -> {
            // 20, 40 from the corner is where the caps sit, and a release at screen 100, 100 falls
            // outside the window, so all three caps drop onto the map.
            Game.screen().touchDown(window.x + 20, window.y + 40, 0, Buttons.LEFT);
            Game.screen().touchUp(100, 100, 0, Buttons.LEFT);
        });
        assertNull(player.getInventory().getItemByName("cap"));
        assertTrue(map.drops.stream().anyMatch(d -> d.getItem().equals("cap") && d.getAmount() == 3));
        assertTrue(notified("You have dropped (3) cap"));

        Game.press(Keys.ESCAPE);
        assertTrue(Game.until(() -> player.getWindows().isEmpty()));
        Game.press(Keys.I);
        Game.press(Keys.I);
        assertTrue(Game.until(() -> player.getWindows().isEmpty()), "I opens and closes it");
    }

    @Test
    void aReleaseInsideTheInventoryKeepsTheItem() throws Exception {
        Game.act(() -> player.getInventory().addItem("cap", 1));
        Game.press(Keys.I);
        Window window = player.getWindowByName("ui/inventory");
        Game.act(() -> {
            Game.screen().touchDown(window.x + 20, window.y + 40, 0, Buttons.LEFT);
            Game.screen().touchUp(window.x + 100, window.y + 200, 0, Buttons.LEFT);
        });
        assertNotNull(player.getInventory().getItemByName("cap"));
    }

    @Test
    void buffsCostManaRaiseDamageAndSpeedAndARightClickOnTheIconCancels() throws Exception {
        stand(500, 525);
        // Mana is read before and after the key in one step, so regeneration between frames cannot
        // blur the 10 MP the buff costs.
        int[] mana = Game.run(() -> {
            int before = player.getMp();
            Game.screen().keyDown(Config.Controls.DAMAGE_BUFF);
            return new int[] {before, player.getMp()};
        });
        assertEquals(10, mana[0] - mana[1]);
        assertTrue(player.hasActiveBuff("offense"));
        int damage = Game.run(() -> {
            player.attack();
            return player.getProjectiles().get(0).getDamage();
        });
        assertTrue(damage >= 9, "level 1 does 6 or 7, and offense half as much again: " + damage);

        Game.press(Config.Controls.SPEED_BUFF);
        // The speed buff sets the speed to 4; a second damage buff then fails for want of mana,
        // and the first buff still has at least 59 seconds left.
        assertEquals(4, player.getSpeed());
        Game.press(Config.Controls.DAMAGE_BUFF);
        assertTrue(notified("You do not have enough mana"));
        assertTrue(player.getBuffs().get(0).getSecondsLeft() >= 59);

        Game.press(Keys.SPACE);
        // Waiting for the landing gives a fresh set of jumps; with speed, all three presses in one
        // step rise 11.7 each, 35.1 in total.
        assertTrue(Game.until(() -> !player.isJumping()));
        float rise = Game.run(() -> {
            float before = player.getY();
            Game.screen().keyDown(Keys.SPACE);
            Game.screen().keyDown(Keys.SPACE);
            Game.screen().keyDown(Keys.SPACE);
            return before - player.getY();
        });
        assertEquals(3 * (12.5f - 0.8f), rise, 0.01f, "speed adds a third jump");

        // A right click at screen 1230, 20 ends offense while speed stays.
        Game.act(() -> Game.screen().touchDown(1230, 20, 0, Buttons.RIGHT));
        assertTrue(Game.until(() -> !player.hasActiveBuff("offense")));
        assertTrue(player.hasActiveBuff("speed"));
    }

    @Test
    void withValorEExplodesTheClosestMonsterAheadAndValorStays() throws Exception {
        Monster ahead = Game.run(() -> onTheFloor(0));
        Monster behind = Game.run(() -> onTheFloor(1));
        stand(500, 525);
        // The player at 500 has one floor monster at 700, another at 400 and all the rest at 2300;
        // without valor, E leaves the one at 700 unhurt.
        int hp = Game.run(() -> {
            alone(ahead, 700);
            behind.x = 400;
            Game.screen().keyDown(Keys.E);
            return ahead.getHp();
        });
        assertEquals(ahead.getMaxHp(), hp, "no valor, no explosion");

        List<MapEffect> effects = Game.run(() -> {
            // With valor applied in the same step, E explodes only the monster at 700 for its 5
            // exp, while the one at 400 keeps full HP.
            player.applyBuff("valor");
            alone(ahead, 700);
            behind.x = 400;
            Game.screen().keyDown(Keys.E);
            return new ArrayList<>(map.effects);
        });
        assertTrue(effects.stream().anyMatch(e -> e instanceof Explosion));
        assertEquals(5, player.getExp(), "the mushroom ahead died");
        assertEquals(behind.getMaxHp(), behind.getHp());

        Game.act(() -> Game.screen().touchDown(1230, 20, 0, Buttons.RIGHT));
        Game.frames(3);
        assertTrue(player.hasActiveBuff("valor"), "valor cannot be cancelled");
    }

    @Test
    void upAtAPortalWarpsToItsDestinationAndAnInnerPortalStaysOnTheMap() throws Exception {
        stand(1000, 525);
        Game.press(Keys.UP);
        assertEquals(1, player.getMap().getId(), "no portal here");

        // x 718 centres the box on the inner portal at 750, which moves the player to 1968, under
        // the portal at 2000 on the same map.
        stand(750 - 32, 525);
        Game.press(Keys.UP);
        assertEquals(1, player.getMap().getId());
        assertEquals(2000 - 32, player.getX());

        // The portal at 2250 leads to map 2, arriving at 118, and starts the map entrance effect.
        stand(2250 - 32, 525);
        Game.press(Keys.UP);
        assertEquals(2, player.getMap().getId());
        assertEquals(150 - 32, player.getX());
        List<PlayerEffect> effects = Game.field(player, "effects");
        assertTrue(effects.stream().anyMatch(e -> e instanceof MapEntrance), "Now entering");

        // After landing on map 2, the portal at 1650 leads to map 3, whose night music replaces
        // the field music.
        assertTrue(Game.until(() -> player.getY() == 525 - 64));
        stand(1650 - 32, 525);
        Game.press(Keys.UP);
        assertEquals(3, player.getMap().getId());
        assertTrue(Songs.songs.get("music/night").isPlaying());
        assertFalse(Songs.songs.get("music/field").isPlaying());

        Camera camera = Game.field(Game.screen(), "camera");
        Game.act(() -> {
            // Warping to map 1 and moving to x 1000 in one step; a frame later the camera must
            // show the player between 0 and 1216, the 1280-wide screen less the box.
            player.warp(1, 1);
            player.x = 1000;
        });
        Game.frames(1);
        float shown = Game.run(camera::getPlayerDisplayX);
        assertTrue(shown >= 0 && shown <= 1280 - 64, "arriving mid-way on a wide map, the player is on screen: " + shown);
    }

    @Test
    void everyPortalLeadsToAPortalThatExistsAndTheChainLeadsBack() {
        for (Map from : Gameplay.MAPS.values()) {
            for (Portal portal : from.portals) {
                Map to = Gameplay.MAPS.get(portal.getDestinationMapId());
                // Each destination portal must exist, and each portal without a script must arrive
                // at a portal that leads back to the map it came from.
                Portal arrival = to.getPortal(portal.getDestinationPortal());
                assertNotNull(arrival, from.getId() + " portal " + portal.getId());
                if (portal.getScript() == null) {
                    assertEquals(from.getId(), arrival.getDestinationMapId(), "the way back");
                }
            }
        }
    }

    @Test
    void monstersWanderFogDriftsAndWeatherFalls() throws Exception {
        // Positions are copied first; after 60 frames at least one monster must have moved.
        float[] before = new float[map.getMonsters().size()];
        for (int i = 0; i < before.length; i++) before[i] = map.getMonsters().get(i).getX();
        Game.frames(60);
        boolean moved = false;
        for (int i = 0; i < before.length; i++) moved |= before[i] != map.getMonsters().get(i).getX();
        assertTrue(moved);

        Game.act(() -> player.warp(3, 0));
        // The first foreground tile of map 3 must drift right within five frames after the warp.
        Tile fog = Gameplay.MAPS.get(3).foreground.get(0);
        float fogX = fog.getX();
        Game.frames(5);
        assertTrue(fog.getX() > fogX);

        Game.act(() -> player.warp(8, 0));
        // Map 8's weather particles are private, so the first one's y is read by reflection and
        // must change within two frames.
        List<WeatherParticle> particles = Game.field(Gameplay.MAPS.get(8).weather, "particles");
        float y = Game.field(particles.get(0), "y");
        Game.frames(2);
        assertTrue((float) Game.field(particles.get(0), "y") != y);
    }

    @Test
    void hpAndMpRecoverAndNotificationsFade() throws Exception {
        int hp = player.getHp();
        int mp = player.getMp();
        // HP and MP must both rise above the values read at the start within the ten-second wait.
        assertTrue(Game.until(() -> player.getHp() > hp && player.getMp() > mp));

        Notification notification = Game.run(() -> {
            player.addNotification("hello");
            return player.getNotifications().get(player.getNotifications().size() - 1);
        });
        // A new notification first fades below full alpha, then leaves the list.
        assertTrue(Game.until(() -> notification.getAlpha() < 1));
        assertTrue(Game.until(() -> !player.getNotifications().contains(notification)));
    }

    @Test
    void debugDrawsFootholdsBoxesAndPositions() throws Exception {
        try {
            Game.act(() -> {
                // DEBUG is static and shared by every test in this JVM, so finally turns it off
                // even when the test fails; the attack puts a star on the map while it is drawn.
                Config.DEBUG = true;
                player.attack();
            });
            long frame = Game.run(() -> Gdx.graphics.getFrameId());
            Game.frames(5);
            assertTrue(Game.run(() -> Gdx.graphics.getFrameId()) > frame);
        } finally {
            Config.DEBUG = false;
        }
    }

}
