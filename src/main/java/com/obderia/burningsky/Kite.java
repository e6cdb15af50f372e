package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * Drifts down slowly from above the top, swaying side to side.
 */
public final class Kite extends Entity {
	private float homeX;
	private float swayTime = 0;
	private int sway;

	public Kite(Resources r, int type) {
		super(r);

		SpriteFrame frame;

		// Type 0 is slower, at 20; type 1 sinks at 30 with its own sprite.
		if (type == 0) {
			setSpeedDp(20);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.kite), true);
		} else {
			setSpeedDp(30);
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.kite2), true);
		}
		frame.owner = this;
		frames.add(frame);

		// The sway stays inside the screen: home is at least one sway from either edge.
		sway = GameView.dpToPx(20);
		// max(1, …) keeps nextInt's bound positive on narrow views; 480 wide, 40 px sprite, 20 px
		// sway gives homeX 20..419, so x stays in 0..439.
		homeX = sway + GameView.random.nextInt(Math.max(1, GameView.width - getBounds().width() - 2 * sway));
		setPosition(new Vec2(homeX, -getBounds().height()));
		// Aims straight down from its own centre.
		aimAt(new Vec2(getBounds().centerX(), GameView.height));

		points = 10;
		damage = 10;
	}

	@Override
	public final void update() {
		super.update();
		move();
		// One full swing about every three seconds.
		swayTime += elapsedSeconds;
		// Overwrites x after move, so only the fall from move survives; sin(2t) repeats every pi
		// seconds.
		position.x = homeX + sway * (float) Math.sin(swayTime * 2);
	}
}
