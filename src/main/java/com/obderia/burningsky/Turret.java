package com.obderia.burningsky;

import android.content.res.Resources;

/**
 * A hazard flying in from the right with the turret drawable.
 */
public final class Turret extends Hazard {
	public Turret(Resources res) {
		super(res);
		enterFromRight(R.drawable.turret);
	}

	@Override
	public final void onCollide(GameView game) {
		// Touching a turret switches back to plain bombs and the default cap of 4.
		switchBombs(0, 4);
	}
}
