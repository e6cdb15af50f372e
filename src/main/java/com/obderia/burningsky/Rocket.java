/*
 * Falling projectile fired by ShooterSprite. It starts just above the screen, moves toward a
 * random point on the bottom edge, and leaves a trail through an EffectSpawner on each update.
 * Type 0 moves at 30 dp; any other type moves at 50 dp.
 */
package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

public final class Rocket extends Entity {

	public Rocket(Resources r, int type) {
		super(r);

		SpriteFrame frame;

		if (type == 0) {
			setSpeedDp(30);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.letterr), true);
		} else {
			setSpeedDp(50);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.letterr2), true);
		}

		frame.owner = this;
		frames.add(frame);

		int x = GameView.random.nextInt(GameView.width);
		// Target x lies between 10% and 90% of the width: at width 480 it is 48 + nextInt(384), so
		// 48..431.
		int targetX = GameView.width / 10 + GameView.random.nextInt((int) (GameView.width * 0.8f));
		position.x = x;
		// A negative height places the sprite fully above the top edge.
		position.y = -getBounds().height();
		aimAt(new Vec2(targetX, GameView.height));

		points = 10;
		damage = 10;

		// Trail effect
		trail = new EffectSpawner(r);
		trail.intervalMs = 250;
		trail.durationMs = 750;
	}

	private EffectSpawner trail;

	@Override
	public final void update() {
		super.update();
		move();

		// Trail effects appear at the horizontal centre of the rocket's top edge.
		trail.spawn(new Vec2(position.x + getBounds().width() / 2, position.y));
	}

	@Override
	public final void setPosition(Vec2 pos) {
		super.setPosition(pos);
		int targetX = GameView.width / 10 + GameView.random.nextInt((int) (GameView.width * 0.8f));
		aimAt(new Vec2(targetX, GameView.height));
	}
}
