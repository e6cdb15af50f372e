package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.AnimatedSprite;

/**
 * Drifts across the sky; a bomb or shockwave that touches it applies its effect through attach.
 */
public class Hazard extends AnimatedSprite {

	public Hazard(Resources r) {
		super(r);
		setSpeedDp(60);
	}

	@Override
	public void update() {
		super.update();
		move();
	}

	public void onCollide(GameView game) {
	}

	public void applyBoost(GameView game) {
	}

	public final void attach(GameView game) {
		onCollide(game);
		applyBoost(game);
	}
}
