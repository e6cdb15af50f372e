package com.obderia.burningsky;

/**
 * A raindrop falling down and to the right; drawn as a line from (x, y) to (x + length, y + length).
 */
public final class RainDrop {
	/**
	 * Shared by every drop; the line spans length px on each axis.
	 */
	public static int length = 8;
	public int x, y;
	private final int speed;

	public RainDrop(int x, int y, int speed) {
		this.x = x;
		this.y = y;
		this.speed = speed;
	}

	// speed pixels right and down each frame, along the line it is drawn as.
	public final void update() {
		x += speed;
		y += speed;
	}
}
