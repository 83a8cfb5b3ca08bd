/*
 * Starts the game and runs each frame. create loads settings, initialises the Luminex engine at
 * the fixed window size and opens the login screen; render updates the engine, refreshes the title
 * and advances and draws the current screen.
 */
package renbedor;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.renlevex.luminex.Luminex;
import com.renlevex.luminex.Screen;

import screens.LoginScreen;

public class Adapter extends ApplicationAdapter {

    public void create() {
        Config.load();
        Luminex.getInstance().initialize(Constants.WIDTH, Constants.HEIGHT);
        Luminex.getInstance().setScreen(new LoginScreen());
    }

    public void render() {
        Luminex.getInstance().update();
        Gdx.graphics.setTitle(Constants.NAME + " Pre-Alpha Version " +  Config.VERSION + " - " +  Gdx.graphics.getFramesPerSecond() + " FPS X: " + (int)Luminex.getInstance().getX() + " Y: " + (int)Luminex.getInstance().getY());
        Screen screen = Luminex.getInstance().getScreen();
        // Both calls get a fixed step of 1/60 second (about 0.0167) rather than the measured frame
        // time.
        screen.update(1 / Constants.FRAMES_PER_SECOND);
        screen.render(1 / Constants.FRAMES_PER_SECOND);
    }
}
