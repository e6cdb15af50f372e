package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obderia.sprites.BitmapArrayFrame;
import com.obderia.sprites.SpriteFrame;

/**
 * The burning wreck an enemy leaves on the ground; GameView scrolls it left with the ground.
 */
public final class BombSprite extends Aircraft {

	/**
	 * Sets no damage; the inherited field stays 0 unless the creator assigns it.
	 */
	public BombSprite(Resources r) {
		super(r);
		SpriteFrame frame = new BitmapArrayFrame(0, new Bitmap[] {
				GameView.bitmapCache.get(R.drawable.fire_1),
				GameView.bitmapCache.get(R.drawable.fire_2) }, true);
		frame.owner = this;
		frames.add(frame);
	}
}
