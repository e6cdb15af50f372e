package com.obderia.burningsky;

/**
 * A snowflake falling straight down; larger flakes fall faster.
 */
public final class Snowflake {
	// Largest radius in dp.
	public static int maxSize = 4;
	/**
	 * radius also sets the fall speed: a 3 px flake drops 3 px per update.
	 */
	public int x, y, radius;

	public Snowflake(int x, int y, int radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}

	// One pixel per frame for each pixel of radius.
	public final void update() {
		y += radius;
	}
}
