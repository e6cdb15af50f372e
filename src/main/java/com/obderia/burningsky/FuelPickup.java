/*
 * Pickup that restores health when collected; it spawns and flies like the coin pickup, from the
 * right edge toward x = 0 across the middle band.
 */
package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class FuelPickup extends Hazard {

	public FuelPickup(Resources r) {
		super(r);
		
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.bonusfauel), true);
		frame.owner = this;
		frames.add(frame);

		setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}

	@Override
	public final void applyBoost(GameView owner) {
		// Adds 30 and caps at 100, so 85 becomes 115 and then 100.
		owner.health += 30;

		if (owner.health > 100)
			owner.health = 100;
	}
}
