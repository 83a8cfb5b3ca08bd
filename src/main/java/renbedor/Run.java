/*
 * Desktop entry point. It builds an LWJGL window configuration from Constants with a fixed,
 * non-resizable size, a black initial background, four-sample antialiasing and vsync, then starts
 * the application with Adapter as its listener.
 */
package renbedor;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;

public class Run {

    public static void main(String[] arg) {
        LwjglApplicationConfiguration config = new LwjglApplicationConfiguration();
        config.title = Constants.NAME;
        config.width = Constants.WIDTH;
        config.height = Constants.HEIGHT;
        config.initialBackgroundColor = Color.BLACK;
        config.samples = 4;
        config.resizable = false;
        config.vSyncEnabled = true;
        new LwjglApplication(new Adapter(), config);
        System.out.println("Working Directory = " + System.getProperty("user.dir"));
    }


}
