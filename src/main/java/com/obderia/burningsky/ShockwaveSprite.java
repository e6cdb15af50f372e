package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.obderia.sprites.Sprite;
import com.obderia.sprites.Vec2;

/**
 * A blast ring around position. GameView destroys what lies within radius; the ring grows to its
 * size in a third of a second and finishes on the update after that.
 */
public final class ShockwaveSprite extends Sprite {
	float radius = 0;
	boolean finished = false;
	private final float size;
	private final Bitmap bitmap;

	public ShockwaveSprite(Resources r, Vec2 centre, float size) {
		super(r);
		this.size = size;
		bitmap = GameView.bitmapCache.get(R.drawable.shockwave);
		setPosition(centre);
	}

	@Override
	public final void update() {
		super.update();
		// The update after it reached its size ends it, so the full size is tested once.
		if (radius >= size)
			finished = true;
		else
			radius = Math.min(size, radius + size * 3 * elapsedSeconds);
	}

	@Override
	public final void draw(Canvas canvas) {
		// Stretched over a 2*radius square, so it starts at zero size.
		canvas.drawBitmap(bitmap, null, new RectF(position.x - radius, position.y - radius, position.x + radius, position.y + radius), null);
	}
}
