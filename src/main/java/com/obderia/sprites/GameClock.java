package com.obderia.sprites;

/**
 * Controls the updating / pausing / resuming of the game
 * clock.
 */
public final class GameClock {
	
	/**
	 * Static, so pause time is shared by every GameClock and by the static getters.
	 */
	private static long pausedTotal = 0;
	private long lastFrame;
	private long pauseStart = 0;
	/**
	 * Static and written only by tick. It stays 0 until the first tick.
	 */
	private static float deltaSeconds;
	private long frameDelta;
	
	/**
	 * Constructor. Creates a new GameClock instance and
	 * sets the "previous frame" to the initial frame time.
	 */
	public GameClock() {
		lastFrame = System.currentTimeMillis() - pausedTotal;
	}
	
	/**
	 * Gets the current running milliseconds of the game.
	 * 
	 * @return The current time in milliseconds, minus
	 *  time spent paused.
	 */
	public static long getElapsedMillis() {
		return System.currentTimeMillis() - pausedTotal;
	}
	
	/**
	 * Gets the difference between this frame and the last
	 * frame time. Useful for updating quantities based on
	 * how much time has elapsed.
	 * 
	 * @return The difference between the last frame and
	 *  this frame, in seconds.
	 */
	public static float getDeltaSeconds() {
		return deltaSeconds;
	}

	/**
	 * Resumes the game clock. Adds the time spent paused
	 * to the paused total so the clock does not "jump"
	 * for the duration the game was paused.
	 */
	public final void resume() {
		// Must follow a pause. A resume without a pause adds the whole time since pauseStart was
		// last set, or since the epoch at first.
		pausedTotal += System.currentTimeMillis() - pauseStart;
	}
	
	/**
	 * Pauses the game clock by recording the time at
	 * which the pause started.
	 */
	public final void pause() {
		pauseStart = System.currentTimeMillis();
	}
	
	/**
	 * Updates (ticks) the game clock and finds the
	 * number of seconds which have elapsed since the
	 * last update. The delta is usually multiplied
	 * by a floating-point value to compute how many
	 * units per second a quantity should be changed.
	 */
	public final void tick() {
		// Both values are pause-adjusted, so time spent paused does not appear in the delta.
		frameDelta = System.currentTimeMillis()
				- pausedTotal - lastFrame;
		
		lastFrame = System.currentTimeMillis() - pausedTotal;
		deltaSeconds = frameDelta / 1000.0f;
	}

}
