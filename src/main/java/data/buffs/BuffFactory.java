package data.buffs;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

/**
 * Buff data read by load. Call load before getData, or buffs is still null.
 */
public class BuffFactory {

    private static HashMap<String, BuffData> buffs;

    public static BuffData getData(String name) {
        return buffs.get(name);
    }

    /**
     * Entries are keyed by lowercased name, so lookups need lowercase names, and a later file with
     * the same name replaces the earlier one. The first exception ends loading and is thrown on.
     */
    public static void load() {
        buffs = new HashMap<>();
        Gson gson = new Gson();
        final String root = "../core/data/buffs/";
        try {
            // get all files in directory
            File directory = new File(root);
            File[] files = directory.listFiles();
            for (File file : files) {
                try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
                    BuffData buffData = gson.fromJson(br, BuffData.class);
                    buffs.put(buffData.getName().toLowerCase(), buffData);
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("Buffs loaded successfully");
    }

}
