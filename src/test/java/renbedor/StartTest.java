/*
 * Tests the game's startup and input handling through Game.start and Game.run, whose lambdas
 * return values to the test. The first test checks that frames keep rendering and that the title
 * screen, settings, assets and window title are in place. The second test hides the settings file,
 * expects Config.load to throw, and then puts the file back. The third test swaps in a fake input
 * that reports a touch and checks that drawn text sees it.
 */
package renbedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Songs;
import com.renlevex.luminex.Text;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

import screens.LoginScreen;

class StartTest {

    @Test
    void startsOnTheTitleScreenWithSettingsAndAssetsLoaded() throws Exception {
        Game.start();
        // The frame id is read before and after waiting ten frames. For example, a start id of 40
        // must pass 45, which leaves room for slow frames.
        long firstFrame = Game.run(() -> Gdx.graphics.getFrameId());
        Game.frames(10);
        assertTrue(Game.run(() -> Gdx.graphics.getFrameId()) > firstFrame + 5, "frames go on rendering");
        assertInstanceOf(LoginScreen.class, Game.first);
        assertEquals("Ren", Config.NAME);
        assertEquals(Keys.X, Config.Controls.ATTACK);
        assertNotNull(Image.get("login/loginbackground1"));
        assertNotNull(Songs.songs.get("music/mainmenu"));
        String title = Game.run(Display::getTitle);
        assertTrue(title.startsWith("Renbedor Online Pre-Alpha Version 0.1 - "), title);
        assertTrue(title.contains(" FPS X: "), title);
    }

    @Test
    void settingsThatCannotBeReadStopTheStart() throws Exception {
        Path config = Path.of("../core/data/config.json");
        Path aside = Path.of("../core/data/config.json.aside");
        // The finally block moves the file back even when the assertion fails, so later starts
        // still find their settings.
        Files.move(config, aside);
        try {
            assertThrows(RuntimeException.class, Config::load);
        } finally {
            Files.move(aside, config);
        }
    }

    @Test
    void aTouchOnDrawnTextIsSeen() throws Exception {
        Game.start();
        Input input = Gdx.input;
        boolean touched = Game.run(() -> {
            // Only these three methods are faked. Every other call goes to the real input saved
            // above.
            Gdx.input = (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                    (proxy, method, args) -> switch (method.getName()) {
                        case "justTouched" -> true;
                        // The fake point (110, 105) sits 10 right of and 5 below the text's
                        // position (100, 100).
                        case "getX" -> 110;
                        case "getY" -> 105;
                        default -> method.invoke(input, args);
                    });
            try {
                Text.setFont("digital", Color.BLACK, 24);
                return Text.isTouched("Click anywhere to Play", 100, 100, Color.BLACK, 24);
            } finally {
                // The real input is put back even if Text throws, so later frames read real
                // touches.
                Gdx.input = input;
            }
        });
        assertTrue(touched, "a touch just below the text's top left corner");
    }

}
