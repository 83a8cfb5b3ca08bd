/*
 * Measures a span of milliseconds from the moment start is called, or from construction when
 * startImmediately is true.
 */
package com.renlevex.luminex;

public class Countdown {
	
	private boolean started;
	private long duration;
	private long start;
	
	public Countdown(long dur, boolean startImmediately) {
		duration = dur;
		if (startImmediately) {
			start = System.currentTimeMillis();
			started = true;
		}
	}
	
	public boolean isCompleted() {
		if (System.currentTimeMillis() - start >= duration && started) {
			return true;
		}
		return false;
	}
	
	public boolean hasStarted() {
		return started;
	}
	
	public void start() {
		start = System.currentTimeMillis();
		started = true;
	}
	
	/**
	 * Gives the integer percent of the span elapsed, e.g. 500 ms into 2000 ms gives 25.
	 */
	public int getPercentage() {
		if (!hasStarted()) {
			return 0;
		}
		if (isCompleted()) {
			return 100;
		}
		return (int) (((System.currentTimeMillis() - start) * 100) / duration);
	}
	
	/**
	 * Before start is called, start is zero, so the elapsed time is the whole clock reading and
	 * the result is 0.
	 */
	public long getTimeLeft() {
		long now = System.currentTimeMillis();
		long timeLeft = (duration - (now - start));
		return timeLeft > 0 ? timeLeft : 0;
	}
	
}
