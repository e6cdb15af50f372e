/*
 * Spawns short-lived particle labels at a throttled rate: spawn makes at most one per intervalMs,
 * centred on the given spot, drawn with the shared effectBitmap and moving along anchor.
 */
package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.obderia.sprites.FloatingLabel;
import com.obderia.sprites.GameClock;
import com.obderia.sprites.Vec2;

public final class EffectSpawner {
	public long intervalMs = 500;
	public long durationMs = 500;
	public Vec2 anchor;
	public static Bitmap effectBitmap;
	private Resources resources;
	private long lastSpawnMs;
	
	public EffectSpawner(Resources res) {
		resources = res;
		lastSpawnMs = GameClock.getElapsedMillis();
	}
	
	public final void spawn(Vec2 spot) {
		if (GameClock.getElapsedMillis() - lastSpawnMs > intervalMs) {
			// effectBitmap is static and must be set before the first spawn; its half-size offsets
			// centre the icon on spot.
			FloatingLabel trailParticle = new FloatingLabel(resources, new Vec2(spot.x - effectBitmap.getWidth() / 2, spot.y - effectBitmap.getHeight() / 2));
			trailParticle.mode = 3;

			trailParticle.duration = this.durationMs;
			trailParticle.moveVector = this.anchor;
			trailParticle.setIcon(effectBitmap);
			GameView.pendingAdds.add(trailParticle);
			lastSpawnMs = GameClock.getElapsedMillis();
		}
	}
	
}
