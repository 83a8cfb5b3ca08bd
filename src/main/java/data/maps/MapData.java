/*
 * Map definition filled by Gson in MapFactory from JSON whose keys match these field names. Any
 * field missing from the JSON stays 0 or null.
 */
package data.maps;

import java.util.ArrayList;

public class MapData {

    private int id;
    private String name;
    private String music;
    private int width, height;
    /**
     * The getters return these lists themselves, so a change made by a caller alters the stored
     * map data.
     */
    private ArrayList<PortalData> portals;
    private ArrayList<NpcSpawnPoint> npcs;
    private ArrayList<FootholdData> footholds;

    /**
     * The no-argument constructor gives Gson an instance to fill field by field.
     */
    public MapData() {

    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMusic() {
        return music;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ArrayList<PortalData> getPortals() {
        return portals;
    }

    public ArrayList<NpcSpawnPoint> getNpcs() {
        return npcs;
    }

    public ArrayList<FootholdData> getFootholds() {
        return footholds;
    }

}
