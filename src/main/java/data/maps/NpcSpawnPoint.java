package data.maps;

/**
 * Where a map places the NPC with this id.
 */
public class NpcSpawnPoint {

    private int id;
    private int x, y;

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
