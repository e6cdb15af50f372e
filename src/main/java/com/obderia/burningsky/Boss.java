package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * Sweeps side to side across the upper third with five segments in tow. Only hits on the boss
 * itself count; GameView removes it and its segments once health reaches 0.
 */
public final class Boss extends Entity {
	/**
	 * Ten takeHit calls bring it to 0.
	 */
	int health = 10;
	BossSegment[] segments = new BossSegment[5];
	private Vec2 target;
	private boolean headingRight = true;

	public Boss(Resources r) {
		super(r);
		setSpeedDp(60);
		SpriteFrame frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.boss), true);
		frame.owner = this;
		frames.add(frame);

		// Enters from the left edge.
		setPosition(new Vec2(-getBounds().width(), GameView.height / 6));
		setTarget();

		// Each segment follows the one before it, the first one the boss; they are queued so they
		// draw and collide like any other object.
		Entity leader = this;
		for (int i = 0; i < segments.length; i++) {
			segments[i] = new BossSegment(r, leader);
			// Each segment starts one more segment width to the left, so the tail enters behind
			// the boss.
			segments[i].setPosition(new Vec2(position.x - (i + 1) * segments[i].getBounds().width(), position.y));
			GameView.pendingAdds.add(segments[i]);
			leader = segments[i];
		}

		points = 50;
		damage = 50;
	}

	// The next turning point: the far side, at a new height inside the upper third.
	private final void setTarget() {
		// Turns half a width from each edge, so the sprite stays on screen.
		float x = headingRight ? GameView.width - getBounds().width() / 2 : getBounds().width() / 2;
		// max(1, …) keeps nextInt's bound positive when the sprite is taller than a third of the
		// view; on 900 high with a 60 tall sprite, y is 30..269.
		target = new Vec2(x, getBounds().height() / 2 + GameView.random.nextInt(Math.max(1, GameView.height / 3 - getBounds().height())));
		aimAt(target);
	}

	final void takeHit() {
		health--;
	}

	@Override
	public final void update() {
		super.update();
		Vec2 center = new Vec2(getBounds().centerX(), getBounds().centerY());
		// Arrived within 15 px or this update's step, so one long step cannot carry it past the
		// target.
		if (center.isWithinRadius(target, Math.max(15, speed * elapsedSeconds))) {
			headingRight = !headingRight;
			setTarget();
		} else
			move();
	}
}
