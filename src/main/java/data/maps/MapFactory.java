package data.maps;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class MapFactory {

    private static HashMap<Integer, MapData> maps;

    public static MapData getData(int id) {
        return maps.get(id);
    }

    /**
     * Entries are keyed by map id, and a duplicate id replaces the earlier entry. A missing folder
     * makes listFiles return null, and that error, like any other, ends loading and is thrown on.
     */
    public static void load() {
        maps = new HashMap<>();
        Gson gson = new Gson();
        final String root = "../core/data/maps/";
        try {
            // get all files in directory
            File directory = new File(root);
            File[] files = directory.listFiles();
            for (File file : files) {
                try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
                    MapData mapData = gson.fromJson(br, MapData.class);
                    maps.put(mapData.getId(), mapData);
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("Maps loaded successfully");
    }

}
