/*
 * Monster stats, drop table and animation frame counts read from JSON by MonsterFactory, which
 * keys each entry by its lowercased name.
 */
package data.monsters;

import java.util.ArrayList;

public class MonsterData {

    private String name;
    private int hp;
    private int exp;
    private float speed;
    private float jump;
    private ArrayList<DropData> drops;
    /**
     * The JSON keys are standing, walking and jumping, while the getters expose them as frame
     * counts.
     */
    private int standing;
    private int walking;
    private int jumping;

    /**
     * Gson uses this no-argument constructor, then sets the fields from matching JSON keys.
     */
    public MonsterData() {

    }

    public String getName() {
        return name;
    }

    public int getHp() {
        return hp;
    }

    public int getExp() {
        return exp;
    }

    public float getSpeed() {
        return speed;
    }

    public float getJump() {
        return jump;
    }

    public ArrayList<DropData> getDrops() {
        return drops;
    }

    public int getStandingFrames() {
        return standing;
    }

    public int getWalkingFrames() {
        return walking;
    }

    public int getJumpingFrames() {
        return jumping;
    }

}
