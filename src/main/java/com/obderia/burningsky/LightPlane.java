package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * Enters at the left or right edge in the upper half and glides down to a random point on the
 * ground.
 */
public final class LightPlane extends Entity {

	public LightPlane(Resources r, int type) {
		super(r);

		SpriteFrame frame;

		// Type 0 is slower, at 35; type 1 glides at 55 with its own sprite.
		if (type == 0) {
			setSpeedDp(35);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.light_plane), true);
		} else {
			setSpeedDp(55);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.light_plane2), true);
		}
		frame.owner = this;
		frames.add(frame);

		// Just outside the left or the right edge, so it slides in.
		float x = GameView.random.nextBoolean() ? -getBounds().width() : GameView.width;
		// Enters anywhere in the upper half, 0 up to height/2 - 1.
		setPosition(new Vec2(x, GameView.random.nextInt(GameView.height / 2)));
		// Lands in the middle 80% of the bottom edge: 100..899 on a 1000 wide view.
		aimAt(new Vec2(GameView.width / 10 + GameView.random.nextInt((int) (GameView.width * 0.8f)), GameView.height));

		points = 5;
		damage = 5;
	}

	@Override
	public final void update() {
		super.update();
		move();
	}
}
