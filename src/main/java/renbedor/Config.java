/*
 * Reads config.json with Gson into private mirror classes and copies the values into public static
 * fields that the rest of the game reads. load must run before any of those fields is used, so
 * Adapter.create calls it first.
 */
package renbedor;

import com.badlogic.gdx.Input;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

public class Config {

    private final class ConfigurationData {
        public String version;
        public String name;
        public int musicVolume;
        public int soundEffectVolume;
        public boolean debug;
        public ControlsData controls;
    }

    private final class ControlsData {
        public String jump;
        public String attack;
        public String loot;
        public String damagebuff;
        public String speedbuff;
    }

    public static class Controls {
        public static int JUMP;
        public static int ATTACK;
        public static int LOOT;
        public static int DAMAGE_BUFF;
        public static int SPEED_BUFF;
    }

    public static String VERSION;
    public static String NAME;
    public static float MUSIC_VOLUME;
    public static float SOUND_EFFECT_VOLUME;
    public static boolean DEBUG;

    public static void load() {
        Gson gson = new Gson();
        // The path is resolved against the process working directory, so the game must be started
        // where ../core/data/config.json can be reached.
        File file = new File("../core/data/config.json");
        try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
            ConfigurationData config = gson.fromJson(br, ConfigurationData.class);
            VERSION = config.version;
            NAME = config.name;
            // Volumes are stored in the file as 0–100 percentages and scaled to 0–1 floats, so 75
            // becomes 0.75.
            MUSIC_VOLUME = config.musicVolume / 100f;
            SOUND_EFFECT_VOLUME = config.soundEffectVolume / 100f;
            DEBUG = config.debug;
            // Key names from the file are turned into libGDX keycodes by Input.Keys.valueOf, and
            // key handlers compare against these codes.
            Controls.JUMP = Input.Keys.valueOf(config.controls.jump);
            Controls.ATTACK = Input.Keys.valueOf(config.controls.attack);
            Controls.LOOT = Input.Keys.valueOf(config.controls.loot);
            Controls.DAMAGE_BUFF = Input.Keys.valueOf(config.controls.damagebuff);
            Controls.SPEED_BUFF = Input.Keys.valueOf(config.controls.speedbuff);
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("Configuration loaded successfully");
    }


}
