package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class Turret extends Hazard {
	public Turret(Resources res) {
		super(res);
		SpriteFrame frame = new SpriteSheetFrame(0, 1, (Bitmap) GameView.bitmapCache.get(R.drawable.turret), true);
		frame.owner = this;
		this.frames.add(frame);
		// Enters at the right edge above the middle and heads left, as the airship does.
		this.setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		this.aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}
	
	@Override
	public final void onCollide(GameView game) {
		// Touching a turret switches back to plain bombs and the default cap of 4.
		if (GameView.player.kind != 0) {
			GameView.player.kind = 0;
			PlayField.maxActive = 4;
		}
	}
}
