// Stand-in for the ad service's banner size: not rebuilt; only the standard banner size.
package com.google.ads;

public final class AdSize {

	/** The standard banner, 320 x 50. */
	public static final AdSize a = new AdSize(320, 50);

	public final int width;
	public final int height;

	private AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
