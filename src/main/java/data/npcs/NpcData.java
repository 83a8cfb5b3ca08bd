/*
 * An NPC's id and name, read from JSON by NpcFactory and keyed there by id.
 */
package data.npcs;

public class NpcData {

    private int id;
    private String name;

    public NpcData() {

    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

}
