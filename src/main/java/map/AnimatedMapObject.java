/*
 * Shared state for moving, animated things on a map: status, facing, speed, frame, hp and exp.
 * Subclasses supply getSpeed and set the remaining fields. The status checks and isMirrored derive
 * their answers from state and direction.
 */
package map;

import character.Direction;
import character.Status;

public abstract class AnimatedMapObject extends MapObject {

    /**
     * The constructor leaves state null, so isStanding, isWalking and isJumping throw
     * NullPointerException until a subclass sets it.
     */
    protected Status state;
    protected Direction direction;
    
    protected String name;
    protected float speed;
    protected float acceleration;
    protected Map map;
    protected int frame;
    protected float jump;
    protected int hp;
    protected int maxhp;
    protected int exp;

    public AnimatedMapObject() {
        // Objects start facing right on frame 0, so isMirrored is false until direction becomes
        // LEFT.
        this.direction = Direction.RIGHT;
        this.frame = 0;
    }

    public abstract float getSpeed();

    public boolean isStanding() {
        return this.state.equals(Status.STANDING);
    }

    public boolean isWalking() {
        return this.state.equals(Status.WALKING);
    }

    public boolean isJumping() {
        return this.state.equals(Status.JUMPING);
    }

    public int getHp() {
        return hp;
    }

    public int getMaxHp() {
        return maxhp;
    }

    public int getExp() {
        return exp;
    }

    /**
     * Only LEFT counts as mirrored; every other direction returns false.
     */
    public boolean isMirrored() {
        if (direction == Direction.LEFT) {
            return true;
        }
        return false;
    }

    public String getName() {
        return name;
    }

    public Map getMap() {
        return map;
    }
}
