package renbedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Songs;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.Display;

import screens.LoginScreen;

class StartTest {

    @Test
    void startsOnTheTitleScreenWithSettingsAndAssetsLoaded() throws Exception {
        Game.start();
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

}
