/*
 * A hazard that enters at the right edge and is aimed at the left edge, each end at a random y
 * from height/4 + 1 to height/2 (201 to 400 for height 800); touching it switches the player's
 * launcher to kind 3.
 */
package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class Airship extends Hazard {
	public Airship(Resources res) {
		super(res);
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.airship), true);
		frame.owner = this;
		this.frames.add(frame);
		this.setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		this.aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}
	
	@Override
	public final void onCollide(GameView game) {
		// Only the first hit acts: it sets kind 3 and caps player bombs in flight at 2, and a new
		// PlayField puts the cap back to 4.
		if (GameView.player.kind != 3) {
			GameView.player.kind = 3;
			PlayField.maxActive = 2;
		}	
	}
}
