package map;

/**
 * Anything placed on a map at a position in map coordinates.
 */
public abstract class MapObject {

    protected float x;
    protected float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public abstract void update();

    public abstract void render(Camera camera);

}
