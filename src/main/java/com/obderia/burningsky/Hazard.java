package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.AnimatedSprite;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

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

	// Shows the drawable, enters at the right edge above the middle and heads left, as Airship does.
	protected final void enterFromRight(int drawable) {
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(drawable), true);
		frame.owner = this;
		this.frames.add(frame);
		// On an 800 high view both the start y and the aim y fall in 201..400.
		this.setPosition(new Vec2(GameView.width, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
		this.aimAt(new Vec2(0, GameView.height / 2 - GameView.random.nextInt(GameView.height / 4)));
	}

	// Switches the player to the given bomb kind and active bomb cap, unless it already has it.
	protected static void switchBombs(int kind, int maxActive) {
		// An unchanged kind leaves maxActive alone, so touching the same hazard again does not
		// reset the cap.
		if (GameView.player.kind != kind) {
			GameView.player.kind = kind;
			PlayField.maxActive = maxActive;
		}
	}

	/**
	 * The collision effect runs before the boost.
	 */
	public final void attach(GameView game) {
		onCollide(game);
		applyBoost(game);
	}
}
