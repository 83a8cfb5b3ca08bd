/*
 * Drives the scripted conversations through the shared running game, with every step posted to its
 * render thread by Game. Each test starts a fresh world from the title screen and waits for the
 * player to land. A script then opens one window at a time, and awaitWindow polls for that window
 * before the test clicks its buttons or presses Enter or Escape. A script counts as over only when
 * the player holds no script and no window.
 */
package map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import character.Character;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.renlevex.luminex.Songs;

import map.effects.Explosion;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import renbedor.Game;

import windows.ScriptNextWindow;
import windows.ScriptOkWindow;
import windows.ScriptYesNoWindow;
import windows.Window;

/**
 * Plays the shipped scripts: the Guide (NPC 1, at x 330 on map 1) and the shortcut portal (map 1,
 * x 150, to map 9 from level 3).
 */
class ScriptTest {

    private Character player;

    @BeforeEach
    void enterTheWorld() throws Exception {
        Game.play();
        player = Game.player();
        // The player's y is the top of its box, so 525 - 64 means its feet rest on the floor at
        // 525; each test begins only after that first fall.
        assertTrue(Game.until(() -> player.getY() == 525 - 64));
    }

    /** Clicks the Guide where the camera shows it. */
    private void clickTheGuide() throws Exception {
        Game.run(() -> {
            // Adding the camera's display offset turns the Guide's map position into the screen
            // point that touchDown expects, so the click still hits it after the camera scrolls.
            Camera camera = Game.field(Game.screen(), "camera");
            return Game.screen().touchDown(330 + (int) camera.getDisplayX(), 420 + (int) camera.getDisplayY(), 0, Buttons.LEFT);
        });
    }

    /** Waits for the script to open a window of this kind, and returns it. */
    private <T extends Window> T awaitWindow(Class<T> kind) throws Exception {
        // Exactly one window must be open and of this kind; until polls once per frame for at most
        // ten seconds, so a script that opens nothing fails here instead of hanging.
        assertTrue(Game.until(() -> player.getWindows().size() == 1 && kind.isInstance(player.getWindows().get(0))),
                "a " + kind.getSimpleName() + " opens");
        return kind.cast(player.getWindows().get(0));
    }

    private void click(Window window, int x, int y) throws Exception {
        // Offsets are from the window's corner: in a yes/no window 420, 165 picks Yes and 470, 165
        // picks No, and 470, 165 also moves a next or ok window on, as the tests below show.
        Game.act(() -> Game.screen().touchDown(window.x + x, window.y + y, 0, Buttons.LEFT));
    }

    private boolean scriptEnded() {
        return !player.hasScript() && player.getWindows().isEmpty();
    }

    @Test
    void theGuideTalksAndAYesGivesItemsSolsExpAndValorForE() throws Exception {
        clickTheGuide();
        Window next = awaitWindow(ScriptNextWindow.class);
        assertTrue(player.hasScript());
        assertTrue(Songs.songs.get("music/mainmenu").isPlaying());
        assertTrue(((String) Game.field(next, "message")).contains("Ren"), "the player's name");
        // A second click and walking keys held for five frames while a window is open must change
        // nothing: the player stays at x 500 with one window.
        clickTheGuide();
        Game.hold(Keys.RIGHT);
        Game.frames(5);
        Game.release(Keys.RIGHT);
        assertEquals(500, player.getX(), "walking keys wait for the script");
        assertEquals(1, player.getWindows().size(), "no second script starts");

        Game.press(Keys.ENTER);
        Window yesNo = awaitWindow(ScriptYesNoWindow.class);
        click(yesNo, 420, 165);
        awaitWindow(ScriptOkWindow.class);
        assertEquals(3, player.getInventory().getItemByName("potion").getQuantity());
        assertEquals(100, player.getInventory().getSols());
        assertEquals(10, player.getExp());
        assertTrue(player.hasActiveBuff("valor"));
        assertTrue(player.getNotifications().stream().anyMatch(n -> n.getMessage().equals("You have gained 100 sols.")));

        click(player.getWindows().get(0), 470, 165);
        assertTrue(Game.until(this::scriptEnded));
        assertTrue(Songs.songs.get("music/field").isPlaying(), "the map's music again");

        // Moving the monster and pressing E in one step gives it no frame to wander off, and the
        // valor the Guide gave makes E explode it.
        Game.act(() -> {
            player.getMap().getMonsters().get(0).x = player.getX() + 100;
            Game.screen().keyDown(Keys.E);
        });
        assertTrue(player.getMap().effects.stream().anyMatch(e -> e instanceof Explosion));
        assertEquals(2, player.getLevel(), "the mushroom's 5 exp add to the Guide's 10");
    }

    @Test
    void noAndEnterTakeTheOtherBranchAndEscEndsTheScript() throws Exception {
        clickTheGuide();
        click(awaitWindow(ScriptNextWindow.class), 470, 165);
        click(awaitWindow(ScriptYesNoWindow.class), 470, 165);
        Window ok = awaitWindow(ScriptOkWindow.class);
        assertTrue(((String) Game.field(ok, "message")).startsWith("Come back"));
        Game.press(Keys.ENTER);
        assertTrue(Game.until(this::scriptEnded));
        // Choosing No gives nothing, so there is no potion entry at all.
        assertNull(player.getInventory().getItemByName("potion"));

        clickTheGuide();
        awaitWindow(ScriptNextWindow.class);
        Game.press(Keys.ENTER);
        awaitWindow(ScriptYesNoWindow.class);
        Game.press(Keys.ENTER);
        assertInstanceOf(ScriptOkWindow.class, awaitWindow(ScriptOkWindow.class), "Enter is No");
        Game.press(Keys.ESCAPE);
        assertTrue(Game.until(this::scriptEnded));

        clickTheGuide();
        awaitWindow(ScriptNextWindow.class);
        // Escape also ends the script at its first window, and since Yes was never chosen, valor
        // was never applied.
        Game.press(Keys.ESCAPE);
        assertTrue(Game.until(this::scriptEnded));
        assertFalse(player.hasActiveBuff("valor"));
    }

    @Test
    void theShortcutTurnsAwayALowLevelAndWarpsFromLevelThree() throws Exception {
        Game.act(() -> player.x = 150 - 32);
        Game.press(Keys.UP);
        Window ok = awaitWindow(ScriptOkWindow.class);
        assertTrue(((String) Game.field(ok, "message")).contains("level 3"));
        Game.press(Keys.ENTER);
        assertTrue(Game.until(this::scriptEnded));
        assertEquals(1, player.getMap().getId());

        // 75 exp is the 15 that level 1 needs plus the 60 of level 2, which lifts the player to
        // the level 3 the portal asks for.
        Game.act(() -> player.gainExp(15 + 60));
        assertEquals(3, player.getLevel());
        Game.press(Keys.UP);
        assertTrue(Game.until(() -> player.getMap().getId() == 9 && !player.hasScript()));
        assertEquals(150 - 32, player.getX());
    }

}
