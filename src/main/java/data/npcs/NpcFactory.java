package data.npcs;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class NpcFactory {

    private static HashMap<Integer, NpcData> npcs;

    public static NpcData getData(int id) {
        return npcs.get(id);
    }

    /**
     * Entries are keyed by id, and a duplicate id replaces the earlier one. The first exception
     * ends loading and is thrown on. getData before load throws NullPointerException.
     */
    public static void load() {
        npcs = new HashMap<>();
        Gson gson = new Gson();
        final String root = "../core/data/npcs/";
        try {
            // get all files in directory
            File directory = new File(root);
            File[] files = directory.listFiles();
            for (File file : files) {
                try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
                    NpcData npcData = gson.fromJson(br, NpcData.class);
                    npcs.put(npcData.getId(), npcData);
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("NPCs loaded successfully");
    }

}
