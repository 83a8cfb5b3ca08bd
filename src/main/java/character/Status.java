/*
 * Movement state; handleMovement sets JUMPING while airborne and WALKING on landing.
 */
package character;

public enum Status {

	WALKING, STANDING, JUMPING;
	
}
