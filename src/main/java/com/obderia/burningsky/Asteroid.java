package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * Falls from above the top toward the ground like a rocket; bombs do not stop it.
 */
public final class Asteroid extends Entity {

	public Asteroid(Resources r) {
		super(r);
		setSpeedDp(40);
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.asteroid), true);
		frame.owner = this;
		frames.add(frame);

		// Starts one sprite height above the top edge at a random x.
		setPosition(new Vec2(GameView.random.nextInt(GameView.width), -getBounds().height()));
		// Aims into the middle 80% of the bottom edge: on a 1000 wide view, x falls in 100..899.
		aimAt(new Vec2(GameView.width / 10 + GameView.random.nextInt((int) (GameView.width * 0.8f)), GameView.height));

		// Sets no points, so destroying one scores 0.
		damage = 15;
	}

	@Override
	public final void update() {
		super.update();
		move();
	}
}
