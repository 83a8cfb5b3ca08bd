/*
 * Draws the player's status strip and its side overlays: level, name, job, HP/MP/EXP bars,
 * location, fading notifications and buff icons. update prunes the player's notification list
 * before render reads it. Each render helper reads the player's current values and draws at fixed
 * pixel positions measured from top.
 */
package components;

import character.ExpTable;
import character.buffs.Buff;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import renbedor.Constants;

public class UI implements Component {

    /**
     * This is the player's own object, so changes made here, such as removing notifications, act
     * on the player's state.
     */
    private character.Character player;
    private int height;
    /**
     * top places the strip in the last 50 units of Constants.HEIGHT. Every bar and label in the
     * strip is positioned relative to it.
     */
    private int top;

    public UI(character.Character player) {
        this.player = player;
        height = 50;
        top = Constants.HEIGHT - height;
    }

    public void update() {
        // This removes notifications from the player's own list once their alpha is below 0.05, so
        // renderNotifications only stacks live ones.
        player.getNotifications().removeIf(n -> n.shouldDestroy());
    }

    /**
     * The overlay is drawn first so the rest draws over it. Font state carries between steps:
     * renderHp, renderMp and renderExpBar never call setFont, so they use the font renderName set.
     * Reordering these steps changes their font.
     */
    public void render() {
        renderOverlay();
        renderLevel();
        renderName();
        renderHp();
        renderMp();
        renderExpBar();
        renderJobName();
        renderNotifications();
        renderBuffIcons();
        renderLocation();
    }

    private void renderOverlay() {
        Rectangle rect = new Rectangle(0, top, Constants.WIDTH, height);
        Shape.rectangle(rect, Color.WHITE, 0.75f);
        Image.draw("overlay", 5, top + 5);
    }

    private void renderLevel() {
        Text.setFont("bold", Color.BLACK, 36);
        Text.left("Lv." + player.getLevel(), 10, top - 10);
    }

    private void renderName() {
        Text.setFont("digital", Color.BLACK, 18);
        Text.left(player.getName(), 140, top + 5);
    }

    private void renderHp() {
        Text.left("HP [" + player.getHp() + "/" + player.getMaxHp() + "]", 325, top + 5);
        Shape.rectangle(325, top + 30, 200, 15, Color.GRAY, 1);
        // Integer division sets the fill width in whole pixels. For example, 37 of 120 HP gives
        // 7400 / 120 = 61 of the 200 px.
        Shape.rectangle(325, top + 30, player.getHp() * 200 / player.getMaxHp(), 15, Color.valueOf("da301f"), 1);
    }

    private void renderMp() {
        Text.left("MP [" + player.getMp() + "/" + player.getMaxMp() + "]", 550, top + 5);
        Shape.rectangle(550, top + 30, 200, 15, Color.GRAY, 1);
        // This is the same integer scaling as the HP bar, using MP against max MP.
        Shape.rectangle(550, top + 30, player.getMp() * 200 / player.getMaxMp(), 15, Color.valueOf("1691e2"), 1);
    }

    private void renderJobName() {
        Text.setFont("digital", Color.BLACK, 14);
        Text.left(player.getJob().getName(), 140, top + 25);
    }

    private void renderExpBar() {
        int current = player.getExp();
        int needed = ExpTable.getExpNeededForLevel(player.getLevel());
        // Multiplying by 100f first keeps this in float, so 37 of 120 exp gives 30.8333… rather
        // than 0.
        float value = current * 100f / needed;

        // Rounding to two decimals: 30.8333 × 100 = 3083.33, which rounds to 3083, giving 30.83.
        // The label and the bar both use this rounded value.
        double percentage = Math.round(value * 100.0) / 100.0;
        String percent = String.valueOf(percentage);

        Text.left("EXP [" + percent + "%]", 775, top + 5);

        Shape.rectangle(775, top + 30, 200, 15, Color.GRAY, 1);
        // The bar is 200 px at 100 %, so 30.83 % gives 61.66 px.
        Shape.rectangle(775, top + 30, (float) (200 * percentage / 100), 15, Color.valueOf("dcb104"), 1);

    }

    private void renderNotifications() {
        Text.setFont("digital", Color.WHITE, 15, Color.BLACK, 1);
        // The newest entries are not reordered. Index 0 sits at y 640 and each later one is 30
        // lower, giving 610, then 580. Each is right-aligned at x 1275 and drawn with its own
        // alpha.
        for (int i = 0; i < player.getNotifications().size(); i++) {
            Notification notification = player.getNotifications().get(i);
            Text.right(notification.getMessage(), 1275, 640 - i * 30, notification.getAlpha());
        }
    }

    private void renderBuffIcons() {
        Text.setFont("digital", Color.BLACK, 12);
        for (int i = 0; i < player.getBuffs().size(); i++) {
            Buff buff = player.getBuffs().get(i);

            // The icons fill from the right edge leftward in 58 px slots. Buff 0 is at WIDTH - 58,
            // buff 1 at WIDTH - 116.
            final int buffX = Constants.WIDTH - (58 * (i + 1));

            // draw icon
            Image.draw("buffs/" + buff.getName() + "/icon", buffX, 10);

            // draw count down
            Text.right("" + buff.getSecondsLeft(), buffX + 45, 42);
        }
    }

    private void renderLocation() {
        Text.setFont("digital", Color.BLACK, 14);
        Text.left("You are at", 1000, top + 5);

        Text.setFont("digital", Color.BLACK, 18);
        Text.left(player.getMap().getName(), 1000, top + 25);
    }

}
