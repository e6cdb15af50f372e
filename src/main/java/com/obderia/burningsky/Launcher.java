package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.GameClock;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * Comes down to a spot in the upper half, waits, then launches at the ground: GameView drops a
 * wreck under it and charges its damage while mode is 3.
 */
public final class Launcher extends Entity {
	// 0 moves to the target, 1 waits, 3 launches for exactly one update.
	int mode = 0;
	private Vec2 target;
	private long waitStart;
	private long delay;

	public Launcher(Resources r, int type) {
		super(r);

		SpriteFrame frame;

		// Type 1 is quicker and waits less between launches.
		if (type == 0) {
			setSpeedDp(60);
			delay = 3000;
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.launcher), true);
		} else {
			setSpeedDp(70);
			delay = 2000;
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.launcher2), true);
		}
		frame.owner = this;
		frames.add(frame);

		// The view must be wider than the sprite, or nextInt gets a bound of 0 or less and throws.
		setPosition(new Vec2(GameView.random.nextInt(GameView.width - getBounds().width()), -getBounds().height()));
		setTarget();

		points = 20;
		damage = 10;
	}

	// A new spot between an eighth and a half of the height down.
	private final void setTarget() {
		// On 800 high, y is 100..399; x keeps the sprite's centre at least half a width inside
		// each edge.
		target = new Vec2(GameView.random.nextInt(GameView.width - getBounds().width()) + getBounds().width() / 2,
				GameView.height / 8 + GameView.random.nextInt(GameView.height * 3 / 8));
		aimAt(target);
	}

	@Override
	public final void update() {
		super.update();

		switch (mode) {
		case 0:
			Vec2 center = new Vec2(getBounds().centerX(), getBounds().centerY());
			// Arrived when within 15 px or within this update's step, so it never overshoots.
			if (center.isWithinRadius(target, Math.max(15, speed * elapsedSeconds))) {
				mode = 1;
				waitStart = GameClock.getElapsedMillis();
			} else
				move();
			break;

		case 1:
			// Waits longer than delay in game-clock ms: 3000 for type 0, 2000 for type 1.
			if (GameClock.getElapsedMillis() - waitStart > delay)
				mode = 3;
			break;

		case 3:
			// A new target takes it straight back to mode 0, so mode 3 lasts a single update.
			setTarget();
			mode = 0;
			break;
		}
	}

	/**
	 * Returns the live field; changing the returned vector moves the launcher.
	 */
	public final Vec2 getPosition() {
		return position;
	}
}
