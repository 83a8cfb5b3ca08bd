/*
 * A straight segment that things can stand on, given by two integer endpoints. Its slope is
 * computed once in the constructor, getYatX interpolates along it, and isTouching checks for
 * shared endpoints.
 */
package map.footholds;

import data.maps.FootholdData;

public class Foothold {
	
	private int id;
	private int x1;
	private int y1;
	private int x2;
	private int y2;
	private float slope;
	
	public Foothold(int id, FootholdData data) {
		this.id = id;
		this.x1 = data.getX1();
		this.y1 = data.getY1();
		this.x2 = data.getX2();
		this.y2 = data.getY2();
		// The division is done in float, so a vertical segment (x1 == x2) yields an infinite or
		// NaN slope instead of throwing. For (0,500)-(100,450) the slope is 50 / -100 = -0.5.
		this.slope = (float)(y1 - y2) / (x1 - x2);
		System.out.println("ID: " + id + " Slope: " + this.slope);
	}
	
	public Foothold(int id, int x1, int y1, int x2, int y2) {
		this.id = id;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.slope = (float)(y1 - y2) / (x1 - x2);
		System.out.println("ID: " + id + " Slope: " + this.slope);
	}
	
	public int getId() {
		return id;
	}

	public int getX1() {
		return x1;
	}
	
	public int getY1() {
		return y1;
	}

	public int getX2() {
		return x2;
	}
	
	public int getY2() {
		return y2;
	}
	
	public float getSlope() {
		return slope;
	}
	
	public float getYatX(float xPos) {
		// Returns -1 outside x1..x2. This assumes x1 <= x2; if the endpoints are reversed, every x
		// returns -1.
		if (xPos < x1) {
			return -1;
		}
		if (xPos > x2) {
			return -1;
		}
		// For the segment (0,500)-(100,450), x = 50 gives -0.5 * 50 + 500 = 475.
		return (slope * (xPos - x1)) + y1;
	}
	
	public boolean isTouching(Foothold foothold) {
		// Two footholds touch when any endpoint of one exactly equals any endpoint of the other.
		if (x1 == foothold.getX1() && y1 == foothold.getY1()) {
			return true;
		}
		if (x1 == foothold.getX2() && y1 == foothold.getY2()) {
			return true;
		}
		if (x2 == foothold.getX1() && y2 == foothold.getY1()) {
			return true;
		}
		if (x2 == foothold.getX2() && y2 == foothold.getY2()) {
			return true;
		}
		return false;
	}

}
