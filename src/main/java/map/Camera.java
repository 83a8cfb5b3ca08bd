/*
 * Tracks how far the view is scrolled for one player. x and y are the target offsets, and dx and
 * dy ease toward them on each update. Offsets are kept between 0 and WIDTH minus the map width.
 * moveLeft and moveRight push the target when the player nears an edge, and update also recentres
 * it and calls reset when the player's map id changes.
 */
package map;

import renbedor.Constants;

public class Camera {

    private static final float SMOOTHNESS = 25;
    private static final float LEFT_BOUNDARY = 426;
    private static final float RIGHT_BOUNDARY = 853;
    /**
     * Integer division makes this 240.
     */
    private static final float TOP_BOUNDARY = 480 / 2;
    private static final float BOTTOM_BOUNDARY = 480;

    private float x = 0;
    private float y;
    
    /**
     * dx and dy are the smoothed offsets that drawing uses. x and y are where those offsets are
     * heading.
     */
    private float dx;
    private float dy;
    
    private character.Character player;
    private int mapId;

    public Camera(character.Character player) {
        this.y = -player.getY();
        
        this.dx = 0;
        this.dy = -player.getY();
        
        this.player = player;
        this.mapId = player.getMap().getId();
        
        // reset reads player through getPlayerDisplayX, so it has to run after player and mapId
        // are assigned.
        this.reset();
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
    
    public float getDisplayX()
    {
        // The offset is rounded to whole pixels, so layers drawn with it do not shimmer at
        // sub-pixel positions.
        return Math.round(dx);
    }
    
    public float getDisplayY()
    {
        return Math.round(dy);
    }

    public float getPlayerDisplayX() {
        return player.getX() + getDisplayX();
    }

    public float getPlayerDisplayY() {
        return player.getY() + getDisplayY();
    }

    public void update() {
        // check if player entered new map
        if (player.getMap().getId() != mapId) {
            // This snaps the offsets for the new map before easing, so the view does not glide
            // across from the old map's position.
            reset();
        }

        // smooth x and y
        dx += (x - dx) / SMOOTHNESS;
        // Each update closes 1/25 of the gap. With x = -100 and dx = 0, dx becomes -4, then about
        // -7.84, and so on.
        dy += (y - dy) / SMOOTHNESS;

        // camera follows the player
        // LEFT to RIGHT
        if (getPlayerDisplayX() < 320) {
            // follow the player
            x += (player.getX() - x) / (SMOOTHNESS * 2);
            // The offset never goes above 0, so the map's left edge stays at the screen's left
            // edge.
            x = Math.min(x, 0);
        } // RIGHT to LEFT
        else if (getPlayerDisplayX() > 960) {
            // follow the player
            x -= (player.getX() - x) / (SMOOTHNESS * 2);
            // The lower bound stops the view past the map's right edge. For example, a 2000-wide
            // map on a 1280-wide screen allows x no lower than -720.
            x = Math.max(x, Constants.WIDTH - player.getMap().getWidth());
        }

        // camera follows the player
        // TOP to BOTTOM
        if (getPlayerDisplayY() < TOP_BOUNDARY) {
            // follow the player
            y += 1;
        } // BOTTOM to TOP
        else if (getPlayerDisplayY() > BOTTOM_BOUNDARY && y > 0) {
            // follow the player
            y -= y / SMOOTHNESS;
            if (y < 1) {
                // Snapping below 1 to 0 ends the ever-shrinking y / 25 decay.
                y = 0;
            }
        }
    }

    public void moveLeft() {
        if (getPlayerDisplayX() < LEFT_BOUNDARY) {
            // This only scrolls once the player is left of display x 426, moving by the player's
            // speed and never past 0.
            x = Math.min(x + player.getSpeed(), 0);
        }
    }

    public void moveRight() {
        if (getPlayerDisplayX() > RIGHT_BOUNDARY) {
            // This is the mirror of moveLeft: it scrolls once the player is right of display x
            // 853, never below WIDTH minus the map width.
            x = Math.max(x - player.getSpeed(), -player.getMap().getWidth() + Constants.WIDTH);
        }
    }

    public void reset() {
        if (getPlayerDisplayX() < 0) {
            x = 0;
            dx = 0;
        } else if (getPlayerDisplayX() > RIGHT_BOUNDARY) {
            // This places the player at display x 853 unless the map end limits it. For a player
            // at x 2000, x becomes 853 - 2000 = -1147, provided that is above WIDTH minus the map
            // width.
            x = Math.max(RIGHT_BOUNDARY - player.getX(), Constants.WIDTH - player.getMap().getWidth());
            // Setting dx along with x makes the jump immediate instead of eased.
            dx = x;
        }
        // Updating mapId here means update's map-change check fires only once per change.
        mapId = player.getMap().getId();
    }

}
