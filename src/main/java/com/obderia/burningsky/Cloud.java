package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.obderia.sprites.GameClock;

/**
 * A cloud orbiting a point (the bottom centre of the view). Angles are degrees: 0 to 180 lie
 * below the ground, -90 is straight up.
 */
public final class Cloud {
	// Degrees per second of game time.
	public static int angleStep;
	private static final Paint paint = new Paint();
	private static int tint;
	float angle;
	private final int cx, cy;
	private final float radius;
	private final Bitmap bitmap;

	public Cloud(int cx, int cy, int angle, Resources r) {
		this.cx = cx;
		this.cy = cy;
		this.angle = angle;
		// 90% of the view height, so at -90 degrees a cloud sits 0.9 height above the bottom
		// centre.
		radius = GameView.height * 0.9f;
		bitmap = GameView.bitmapCache.get(R.drawable.cloud);
	}

	// Every cloud shares the one paint; the filter is rebuilt only when the colour changes.
	public static void setTint(int color) {
		// The null check lets the first call through even when color equals tint's initial value.
		if (color != tint || paint.getColorFilter() == null) {
			tint = color;
			paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
		}
	}

	// Moves right to left over the sky and wraps from -180 back to 180.
	public final void update() {
		// angleStep 10 over a 0.5 s frame moves the cloud 5 degrees.
		angle -= angleStep * GameClock.getDeltaSeconds();
		// Keeps the angle in -180..180 for steps under 360 degrees.
		if (angle < -180)
			angle += 360;
	}

	public final void draw(Canvas canvas) {
		double rad = Math.toRadians(angle);
		float x = cx + radius * (float) Math.cos(rad);
		float y = cy + radius * (float) Math.sin(rad);
		// Integer halves: a 101 px wide bitmap is drawn 100 px wide, centred on the orbit point.
		float w = bitmap.getWidth() / 2, h = bitmap.getHeight() / 2;
		canvas.drawBitmap(bitmap, null, new RectF(x - w, y - h, x + w, y + h), paint);
	}
}
