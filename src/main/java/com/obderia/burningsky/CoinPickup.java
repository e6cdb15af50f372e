/*
 * Pickup that raises the game level by one when collected; it spawns at the right edge and flies
 * left toward x = 0.
 */
package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

// Spawn this for a simple level up
public final class CoinPickup extends Hazard {

	/**
	 * Start y and target y are drawn separately from height / 2 - nextInt(height / 4); at height
	 * 800 each lies in 201..400, so the path crosses the middle band.
	 */
	public CoinPickup(Resources r) {
		super(r);
		
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.bonuscoins), true);
		frame.owner = this;
		frames.add(frame);

		setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}

	@Override
	public final void applyBoost(GameView game) {
		game.progress.setLevel(game.progress.getLevel() + 1);
	}
}
