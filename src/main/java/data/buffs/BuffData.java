package data.buffs;

import java.util.ArrayList;

/**
 * Filled by Gson from a buff file. duration is in seconds and cost in MP.
 */
public class BuffData {

    private String name;
    private int duration;
    private int cost;
    private ArrayList<BuffFrameData> frames;

    public String getName() {
        return name;
    }

    public int getDuration() {
        return duration;
    }

    public int getCost() {
        return cost;
    }

    public ArrayList<BuffFrameData> getFrames() {
        return frames;
    }

}
