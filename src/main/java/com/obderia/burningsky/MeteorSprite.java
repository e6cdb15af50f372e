package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class MeteorSprite extends Hazard {
	public MeteorSprite(Resources res) {
		super(res);
		SpriteFrame frame = new SpriteSheetFrame(0, 1, (Bitmap) GameView.bitmapCache.get(R.drawable.meteor), true);
		frame.owner = this;
		this.frames.add(frame);
		// Enters at the right edge above the middle and heads left, as the airship does.
		this.setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		this.aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}
	
	@Override
	public final void onCollide(GameView game) {
		// Touching a meteor switches the player to flame bombs with a cap of 3.
		if (GameView.player.kind != 2) {
			GameView.player.kind = 2;
			PlayField.maxActive = 3;
		}
	}
}
