package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class CometSprite extends Hazard {
	public CometSprite(Resources res) {
		super(res);
		SpriteFrame frame = new SpriteSheetFrame(0, 1, (Bitmap) GameView.bitmapCache.get(R.drawable.comet), true);
		frame.owner = this;
		this.frames.add(frame);
		// Enters at the right edge above the middle and heads left, as the airship does.
		this.setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		this.aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}
	
	@Override
	public final void onCollide(GameView game) {
		// Touching a comet switches the player to firework bombs with a cap of 3.
		if (GameView.player.kind != 1) {
			GameView.player.kind = 1;
			PlayField.maxActive = 3;
		}
	}
}
