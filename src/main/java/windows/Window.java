/*
 * Base for in-game windows. It holds position, size and image name, a closed flag set by close and
 * read by hasClosed, and title-bar dragging. Subclasses supply drawing, key handling and what a
 * press or release away from the bar does.
 */
package windows;

import com.badlogic.gdx.math.Rectangle;

public abstract class Window {

    public int x;

    public int y;

    public int width;

    public int height;

    public String name;

    private int dragX;

    private int dragY;

    private boolean closed;

    public Window(String name, int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.name = name;
        this.closed = false;
    }

    public String getName() {
        return this.name;
    }

    public void close() {
        closed = true;
    }

    public boolean hasClosed() {
        return closed;
    }

    public boolean touchDown(int x, int y) {
        // A press in the 25 px strip starting at the window's y begins a drag and is not passed to
        // the subclass.
        Rectangle topBar = new Rectangle(this.x, this.y, this.width, 25);
        if (topBar.contains(x, y)) {
            dragX = x;
            dragY = y;
            return true;
        }
        return handleTouchDown(x, y);
    }

    public abstract boolean handleTouchDown(int x, int y);

    public void touchUp(int x, int y) {
        dragX = 0;
        dragY = 0;
        handleTouchUp(x, y);
    }

    public abstract boolean handleTouchUp(int x, int y);

    public void touchDragged(int x, int y) {
        // Stored coordinates of 0 mean no drag is active. Moving from (500, 190) to (510, 200)
        // shifts the window by 10 on each axis and makes the new point the reference for the next
        // move.
        if (dragX > 0 && dragY > 0) {
            this.x += x - dragX;
            this.y += y - dragY;
            dragX = x;
            dragY = y;
        }
    }

    public abstract void update();

    public abstract void render();

    public abstract boolean keyDown(int keycode);
}
