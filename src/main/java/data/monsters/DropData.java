/*
 * One possible monster drop read from JSON. Map rolls each one's chance through
 * Randomizer.succeed.
 */
package data.monsters;

public class DropData {

    private String item;
    private int chance;
    private int amount;

    public String getItem() {
        return item;
    }

    public int getChance() {
        return chance;
    }

    public int getAmount() {
        return amount;
    }
}
