package data.buffs;

/**
 * One frame of a buff animation: its delay in ms and its offset from the player.
 */
public class BuffFrameData {

    private long delay;
    private int x;
    private int y;

    public long getDelay() {
        return delay;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

}
