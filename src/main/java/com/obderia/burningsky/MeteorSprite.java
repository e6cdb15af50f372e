package com.obderia.burningsky;

import android.content.res.Resources;

public final class MeteorSprite extends Hazard {
	public MeteorSprite(Resources res) {
		super(res);
		enterFromRight(R.drawable.meteor);
	}

	@Override
	public final void onCollide(GameView game) {
		// Touching a meteor switches the player to flame bombs with a cap of 3.
		switchBombs(2, 3);
	}
}
