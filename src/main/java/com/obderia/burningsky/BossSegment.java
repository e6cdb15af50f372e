package com.obderia.burningsky;

import android.content.res.Resources;

import com.obderia.sprites.GameClock;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

/**
 * A link of the boss's tail. It absorbs bombs: a hit only makes it flash.
 */
public final class BossSegment extends Entity {
	private final Entity leader;
	/**
	 * Far enough in the past that a new segment starts fully opaque.
	 */
	private long hitTime = -1000;

	public BossSegment(Resources r, Entity leader) {
		super(r);
		this.leader = leader;
		// Copied once at creation; later speed changes on the leader are not followed.
		setSpeed(leader.getSpeed());
		SpriteFrame frame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.boss_segment), true);
		frame.owner = this;
		frames.add(frame);
	}

	final void takeHit() {
		hitTime = GameClock.getElapsedMillis();
	}

	@Override
	public final void update() {
		super.update();
		// Moves only while more than its own width from its leader, so the tail keeps its spacing.
		Vec2 lead = new Vec2(leader.getBounds().centerX(), leader.getBounds().centerY());
		if (!new Vec2(getBounds().centerX(), getBounds().centerY()).isWithinRadius(lead, getBounds().width())) {
			aimAt(lead);
			move();
		}
		// Half transparent for 150 ms after a hit.
		getCurrentFrame().paint.setAlpha(GameClock.getElapsedMillis() - hitTime < 150 ? 100 : 255);
	}
}
