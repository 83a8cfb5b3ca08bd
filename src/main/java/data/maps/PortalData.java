package data.maps;

/**
 * One portal of a map file. script is absent (null) for a portal that warps directly.
 */
public class PortalData {

    private int id;
    private int x, y;
    private int destinationMapId;
    private int destinationPortal;
    private String script;

    public int getId() {
        return id;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getDestinationMapId() {
        return destinationMapId;
    }

    public int getDestinationPortal() {
        return destinationPortal;
    }

    public String getScript() {
        return script;
    }

}
