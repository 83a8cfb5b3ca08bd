/*
 * Draws a character's inventory as a four-column grid of item icons with quantity badges, a sols
 * count and a hover tooltip, and lets the player drag an item out to drop it. setInventory must be
 * called before rendering or touch handling, since both read the inventory. A press on an item
 * picks it up into dragged, a release outside the window calls character.drop, and a press inside
 * while holding cancels it.
 */
package windows;

import character.Inventory;
import character.Item;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Luminex;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import java.util.List;

public class InventoryWindow extends Window {

    private character.Character character;

    private Inventory inventory;

    /**
     * Item currently held by the pointer, or null when nothing is being dragged.
     */
    private Item dragged;

    public InventoryWindow(int x, int y) {
        super("ui/inventory", x, y, 200, 310);
    }

    public void setInventory(character.Character character) {
        this.character = character;
        this.inventory = character.getInventory();
    }

    public void update() {
    }

    @Override
    public void render() {
        // The tooltip is drawn last so it appears over the icons and the sols text.
        renderWindow();
        renderItems();
        renderSols();
        renderHover();
    }

    private void renderWindow() {
        Image.draw(name, x,  y);
    }

    private void renderItems() {
        final List<Item> items = inventory.getItems();
        Text.setFont("digital", Color.WHITE, 14);
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            // Cells are 48 px apart horizontally and 47 px vertically, four per row. Index 5 is
            // column 1, row 1, so its icon is drawn at (x + 60, y + 82).
            int xx = x + (i % 4) * 48 + 12;
            int yy = y + (i / 4) * 47 + 35;
            String quantity = item.getQuantity() + "";
            int quantityWidth = (int)Text.width(quantity);
            Image.draw("items/" + item.getItem(), xx, yy);
            // The half-transparent badge extends 4 px on each side of the right-aligned quantity
            // text, which ends at xx + 32.
            Rectangle background = new Rectangle(xx + 32 - quantityWidth - 4, yy + 20, quantityWidth + 8, 16);
            Shape.rectangle(background, Color.BLACK, 0.5f);
            Text.right(quantity, xx + 32, yy + 16);
        }
    }

    private void renderHover() {
        int hoverX = (int) Luminex.getInstance().getX();
        int hoverY = (int) Luminex.getInstance().getY();
        // While an item is held, its image follows the cursor and no tooltip is shown.
        if (dragged != null) {
            Image.draw("items/" + dragged.getItem(), hoverX, hoverY, 0f, 0.5f);
            return;
        }
        final List<Item> items = inventory.getItems();
        for (int i = 0; i < items.size(); i++) {
            // Hit boxes are 40x40 and start 4 px left of and above each icon's draw position.
            // handleTouchDown uses the same grid.
            int xx = x + (i % 4) * 48 + 8;
            int yy = y + (i / 4) * 47 + 31;
            Rectangle itemArea = new Rectangle(xx, yy, 40, 40);
            if (itemArea.contains(hoverX, hoverY)) {
                Item item = items.get(i);
                Rectangle background = new Rectangle(hoverX, hoverY + 15, 150, 75);
                Shape.rectangle(background, Color.WHITE, 0.8f);
                Text.setFont("script", Color.BLACK, 18);
                Text.left(item.getItem(), hoverX + 15, hoverY + 10);
                Image.draw("items/" + item.getItem(), hoverX + 15, hoverY + 45);
            }
        }

    }

    private void renderSols() {
        Text.setFont("digital", Color.WHITE, 18);
        Text.left(inventory.getSols() + "", x + 32, y + 278);
    }

    @Override
    public boolean handleTouchDown(int touchX, int touchY) {
        Rectangle windowArea = new Rectangle(x, y, width, height);
        // A press inside the window while an item is held cancels the drag and does not pick up
        // another item.
        if (dragged != null && windowArea.contains(touchX, touchY)) {
            dragged = null;
            return true;
        }
        final List<Item> items = inventory.getItems();
        for (int i = 0; i < items.size(); i++) {
            int xx = x + (i % 4) * 48 + 8;
            int yy = y + (i / 4) * 47 + 31;
            Rectangle itemArea = new Rectangle(xx, yy, 40, 40);
            if (itemArea.contains(touchX, touchY)) {
                Item item = items.get(i);
                dragged = item;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleTouchUp(int touchX, int touchY) {
        if (dragged == null) {
            return true;
        }
        Rectangle windowArea = new Rectangle(x, y, width, height);
        if (!windowArea.contains(touchX, touchY)) {
            character.drop(dragged);
            dragged = null;
            return true;
        }
        // If the item is released inside the window, it stays held until the next press inside the
        // window cancels it.
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.ESCAPE) {
            close();
            return true;
        }
        return false;
    }
}
