/*
 * Enemy that hops between random spots near the top of the screen and drops a Rocket after every
 * third stop. update runs a four-state machine: 0 moves to the target, 1 waits delay ms, 2 spawns
 * a rocket into GameView.pendingAdds, and 3 picks a new target. The sprite is fully opaque while
 * waiting and drawn at alpha 25 while moving.
 */
package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Canvas;

import com.obderia.sprites.GameClock;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

// Moves around the top of the screen and fires rockets
public final class ShooterSprite extends Entity {
	private Vec2 target;

	/**
	 * Stores the point for the arrival check in update and turns the heading toward it.
	 */
	private final void setTarget(Vec2 targetParam) {
		target = targetParam;
		aimAt(target);
	}

	private int shotCount = 0;
	private int maxShots = 3;
	private long lastShotTime;
	private long delay;
	private int state;

	public ShooterSprite(Resources r, int type) {
		super(r);

		// The type is kept and later passed to each Rocket.
		this.type = type;
		SpriteFrame frame;
		
		if(type == 0) {
			setSpeedDp(80);
			delay = 1750;
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.shooter), true);
		}
		else {
			setSpeedDp(90);
			delay = 1500;
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.shooter2), true);
		}
		frame.owner = this;
		frames.add(frame);

		state = 0;

		// Starts at a random x that keeps the whole sprite on screen, just above the top edge,
		// heading for a spot in the top 40% of the height.
		int xHome = GameView.random.nextInt(GameView.width - getBounds().width());
		setPosition(new Vec2(xHome, -getBounds().height()));
		setTarget(new Vec2(GameView.random.nextInt(GameView.width - getBounds().width()), GameView.random.nextInt((int) (GameView.height * 0.4f))));

		points = 15;
		damage = 10;
	}

	@Override
	public final void update() {
		super.update();

		switch (state) {

		// Move to home
		case 0:
			Vec2 center = new Vec2(getBounds().centerX(), getBounds().centerY());

			// Arrival means the bounds centre is within 15 units of the target; each arrival
			// counts one stop and restarts the wait timer.
			if (center.isWithinRadius(target, 15)) {
				state = 1;
				getCurrentFrame().paint.setAlpha(255);
				shotCount++;
				lastShotTime = GameClock.getElapsedMillis();
			} else
				move();
			break;

		// Wait at home
		case 1:
			if (GameClock.getElapsedMillis() - lastShotTime > delay) {
				// With maxShots 3, the first two waits lead to a new target in the top 60% of the
				// height; the third wait resets the count and fires. For type 0 that is at least 3
				// × 1750 ms of waiting per rocket.
				if (shotCount >= maxShots) {
					shotCount = 0;
					target.x = GameView.random.nextInt(GameView.width);
					getCurrentFrame().paint.setAlpha(25);
					state = 2;
				} else {
					setTarget(new Vec2(GameView.random.nextInt(GameView.width - getBounds().width()), GameView.random
							.nextInt((int) (GameView.height * 0.6f))));
					state = 0;
					getCurrentFrame().paint.setAlpha(25);
				}
			}
			break;

		// Start firing
		case 2:
			Rocket b = new Rocket(resources, type);
			// The rocket's setPosition override re-aims it at the bottom edge from the shooter's
			// current position.
			b.setPosition(new Vec2(position.x, position.y));
			GameView.pendingAdds.add(b);
			state = 3;
			break;

		// Stop firing
		case 3:
			// After firing, the next target is back in the top 40% of the height.
			setTarget(new Vec2(GameView.random.nextInt(GameView.width - getBounds().width()), GameView.random.nextInt((int) (GameView.height * 0.4f))));
			state = 0;
			getCurrentFrame().paint.setAlpha(25);
			break;
		}
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
	}
}
