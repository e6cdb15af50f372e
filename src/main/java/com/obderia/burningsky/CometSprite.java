package com.obderia.burningsky;

import android.content.res.Resources;

/**
 * A hazard flying in from the right with the comet drawable.
 */
public final class CometSprite extends Hazard {
	public CometSprite(Resources res) {
		super(res);
		enterFromRight(R.drawable.comet);
	}

	@Override
	public final void onCollide(GameView game) {
		// Touching a comet switches the player to firework bombs with a cap of 3.
		switchBombs(1, 3);
	}
}
