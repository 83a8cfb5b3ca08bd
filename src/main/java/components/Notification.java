/*
 * A timed message whose alpha stays at full for three seconds, then fades in steps until it is
 * ready to be removed.
 */
package components;

public class Notification {

    private String message;
    private long creation;

    public Notification(String message) {
        this.message = message;
        this.creation = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    /**
     * The fade uses integer division, so alpha drops 0.05 for each whole 100 ms past 3000. For
     * example, 3950 ms gives 950 / 100 = 9 steps, so alpha is 1 - 0.45 = 0.55.
     */
    public float getAlpha() {
        long duration = System.currentTimeMillis() - creation;
        if (duration < 3000) {
            return 1f;
        } else {
            return 1F - ((duration - 3000) / 100 * 0.05f);
        }
    }

    /**
     * Alpha reaches 0 at 5000 ms, so a notification is due for removal by then at the latest.
     */
    public boolean shouldDestroy() {
        if (getAlpha() < 0.05F) {
            return true;
        }
        return false;
    }

}
