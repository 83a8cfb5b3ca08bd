package utility;

import java.util.Random;

public class Randomizer {

	private static final Random random = new Random();

	/**
	 * Returns a number from 0 to bound - 1.
	 */
	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}

	public static boolean nextBoolean() {
		return random.nextBoolean();
	}

	/**
	 * Both ends are included, so nextRange(80, 120) gives one of 41 values.
	 */
	public static int nextRange(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * A one-in-chance roll: succeed(100) is true about once in 100 calls, succeed(1) always.
	 */
	public static boolean succeed(int chance) {
		return random.nextInt(chance) == 0;
	}

}
