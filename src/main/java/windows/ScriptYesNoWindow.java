/*
 * Script dialog asking a yes-or-no question next to the script's image and name. Clicking Yes
 * calls yesButtonPressed and clicking No calls noButtonPressed, each then closing the window.
 * Enter counts as No and Escape ends the whole script.
 */
package windows;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.renlevex.luminex.Image;
import com.renlevex.luminex.Shape;
import com.renlevex.luminex.Text;

import scripting.ScriptManager;

public class ScriptYesNoWindow extends Window {

    private static final int INITIAL_X = 426;

    private static final int INITIAL_Y = 180;

    private String message;

    private ScriptManager script;

    public ScriptYesNoWindow(ScriptManager script, String message) {
        super("ui/scriptyesno", INITIAL_X, INITIAL_Y, 516, 190);
        this.message = message;
        this.script = script;
    }

    public void update() {
    }

    public void render() {
        Image.draw(name, x, y);
        Image i = Image.get(script.getImage());
        // The script image is centred on (x + 62, y + 75) by subtracting half its size.
        Image.draw(script.getImage(), x + 62 - i.getWidth() / 2f, y + 75 - i.getHeight() / 2f);
        Shape.rectangle(x, y + 143, 125, 27, Color.BLACK, 0.5f);
        Text.setFont("digital", Color.WHITE, 16);
        Text.center(script.getName(), x + 65, y + 145);
        Text.setFont("script", Color.BLACK, 15);
        Text.leftWrapped(message, x + 140, y + 15, 360);
    }

    public boolean handleTouchDown(int clickX, int clickY) {
        // Yes spans x + 405 to x + 445 and No spans x + 460 to x + 500, both over y + 155 to y +
        // 175. They do not overlap, so one click fires at most one answer.
        Rectangle yesButton = new Rectangle(x + 405, y + 155, 40, 20);
        Rectangle noButton = new Rectangle(x + 460, y + 155, 40, 20);
        if (yesButton.contains(clickX, clickY)) {
            script.yesButtonPressed();
            close();
            return true;
        }
        if (noButton.contains(clickX, clickY)) {
            script.noButtonPressed();
            close();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleTouchUp(int x, int y) {
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Enter answers No, not Yes.
        if (keycode == Input.Keys.ENTER) {
            script.noButtonPressed();
            close();
            return true;
        }
        if (keycode == Input.Keys.ESCAPE) {
            script.end();
            close();
        }
        return false;
    }
}
