/*
 * Facing of the character, which moveLeft and moveRight set.
 */
package character;

public enum Direction {

	LEFT, RIGHT;
	
}
