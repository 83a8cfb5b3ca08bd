package data.maps;

/**
 * A foothold segment from (x1, y1) to (x2, y2), with x1 <= x2.
 */
public class FootholdData {

    private int x1, y1;
    private int x2, y2;

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }

}
