package data.monsters;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;

public class MonsterFactory {

    private static HashMap<String, MonsterData> monsters;

    public static MonsterData getData(String name) {
        return monsters.get(name);
    }

    /**
     * Entries are keyed by lowercased name, so getData needs a lowercase name and returns null for
     * others. A failing file ends loading, and its error is thrown on.
     */
    public static void load() {
        monsters = new HashMap<>();
        Gson gson = new Gson();
        final String root = "../core/data/monsters/";
        try {
            // get all files in directory
            File directory = new File(root);
            File[] files = directory.listFiles();
            for (File file : files) {
                try (BufferedReader br = new BufferedReader(new FileReader(file.getPath()))) {
                    MonsterData monsterData = gson.fromJson(br, MonsterData.class);
                    monsters.put(monsterData.getName().toLowerCase(), monsterData);
                }
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
        System.out.println("Monsters loaded successfully");
    }

}
