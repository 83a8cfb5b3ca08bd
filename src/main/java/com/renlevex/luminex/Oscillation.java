/*
 * Gives sin(updates / speed), so one cycle takes about 6.28 times speed update calls.
 */
package com.renlevex.luminex;

public class Oscillation {
	
	private float counter;
	private float speed;
	
	public Oscillation(float speed) {
		this.speed = speed;
		counter = 0f;
	}
	
	public void update() {
		counter++;
	}
	
	public float getValue() {
		return (float) Math.sin((counter / speed));
	}
	
}
