package character;

/**
 * Experience needed to pass each level. It grows with the square of the level: 15 at level 1, 60
 * at level 2, 135 at level 3.
 */
public class ExpTable {

	public static int getExpNeededForLevel(int level) {
		return 15 * level * level;
	}
	
}
