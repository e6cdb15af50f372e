/*
 * Timed wave mode: each wave needs killGoal kills before its time limit runs out, and a break of
 * breakMs comes before the next wave. update alternates between the wave, where it spawns enemies
 * and checks for the wave's end and for timeout, and the break, where it only waits. Kills come
 * from processObject and onHit, and 7 second time bonuses come from kills and from spawns that
 * match the launcher kind. Time left at the end of a wave carries into the next limit, never under
 * minWaveMs.
 */
package com.obderia.burningsky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.obderia.sprites.FloatingLabel;
import com.obderia.sprites.GameClock;
import com.obderia.sprites.Sprite;
import com.obderia.sprites.Vec2;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class RushLevel extends GameView {
	private int minWaveMs = 30000;
	/**
	 * The limit for the current wave in ms, counted from waveStartMs; bonuses extend it mid-wave.
	 */
	private int timeLimitMs = 30000;
	private int breakMs = 5000;
	private int killGoal;
	private int kills;
	private boolean spawnBoss = false;
	private int goalStep = 1;
	private boolean inWave = true;

	private boolean enemiesLeft = false;
	private long waveStartMs;
	private long breakStartMs;
	/**
	 * Counts spawns queued this wave, not kills, and caps spawns at killGoal.
	 */
	private int killsThisWave;
	private Bitmap waveIcon = null;
	private Bitmap bonusBitmap;

	public RushLevel(Context ctx) {
		super(ctx);
	}

	@Override
	final void initGame() {
		super.initGame();
		spawnDelayBase = 1000;
		spawnDelayRange = 1000;
		killGoal = 7;
		waveStartMs = GameClock.getElapsedMillis();
		// Ammo is effectively unlimited in this mode.
		player.ammo = Integer.MAX_VALUE;
		labelPaint.setTextSize(GameView.dpToPx(16));
		labelPaint.setColor(Color.WHITE);
		labelPaint.setShadowLayer(3.0f, 0, 0, Color.BLACK);
		labelPaint.setAntiAlias(true);
		progress = new GameProgress((ArtilleryActivity)getContext());
		progress.recordMatch(GameMode.RUSH);
		waveIcon = GameView.bitmapCache.get(R.drawable.level_icon);
		bonusBitmap = GameView.bitmapCache.get(R.drawable.bonus);
	}
	

	@Override
	protected final void drawExtra(Canvas canvas) {
		super.drawExtra(canvas);
		canvas.drawText("Wave: " + level, dpToPx(5), dpToPx(30), labelPaint);
		canvas.drawBitmap(waveIcon, dpToPx(5), dpToPx(46), this.scorePaint);
 		if (getState() == GameState.RUNNING) { 		
 			if (inWave) {
 				// Whole seconds left: for a 37000 ms limit with 12500 ms elapsed, 37 - 12 = 25.
 				canvas.drawText("Time left: " + (this.timeLimitMs / 1000 - TimeUnit.MILLISECONDS.toSeconds(GameClock.getElapsedMillis() - waveStartMs)), dpToPx(32), dpToPx(65), labelPaint);
 			} else {
 				canvas.drawText("Next Wave in: " + (this.breakMs / 1000 - TimeUnit.MILLISECONDS.toSeconds(GameClock.getElapsedMillis() - this.breakStartMs)), dpToPx(32), dpToPx(65), labelPaint);
 			}
 		}
	}

	@Override
	protected final void processObject(Sprite sprite) {	
		super.processObject(sprite);
		if (sprite instanceof Entity && !(sprite instanceof Boss) && !(sprite instanceof BossSegment)) {
			// Kills don't count while a boss is in play; defeating it sets kills to the goal
			// instead.
			if (this.spawnPhase != SpawnPhase.IN) {
				kills++;
			}
			// Each such enemy has a 2 in 5 chance of adding 7 seconds.
			if (GameView.random.nextInt(5) <= 1) {
				timeLimitMs += 7000;
				if(progress.checkMatchMissions(getContext(), GameMode.RUSH, timeLimitMs / 1000)) {
					exitToMenu();
				}
				FloatingLabel label = new FloatingLabel(getResources(), sprite.position);
				label.paint = hintPaint;
				label.mode = 1;
				label.duration = 1000;
				label.text = "+7";
				label.setIcon(bonusBitmap);
				pendingAdds.add(label);
			}			
		}
		
		if (sprite instanceof Boss) {
			Boss boss = (Boss) sprite;
			if (boss.health <= 0) {
				// Every other Entity in gameObjects then goes through processObject too, with its
				// own bonus roll; spawnPhase turns OUT only after the loop.
				kills = killGoal;
				// process all remaining non-boss entities as well
				Iterator<Sprite> it = gameObjects.iterator();
				while (it.hasNext()) {
					Sprite sp = it.next();
					if (sp instanceof Entity && sp != sprite) {
						processObject(sp);
					}
				}
				this.spawnPhase = SpawnPhase.OUT;
			}
		}		
	}

	@Override
	public final GameMode getMode() {
		return GameMode.RUSH;
	}

	@Override
	protected final void drawWeather(Canvas canvas) {
		super.drawWeather(canvas);
	}
	
	@Override
	protected final void onSpawn(Sprite sprite) {
		super.onSpawn(sprite);
		if (sprite instanceof Turret && player.kind == 0
				|| sprite instanceof CometSprite && player.kind == 1
				|| sprite instanceof MeteorSprite && player.kind == 2
				|| sprite instanceof Airship && player.kind == 3) {
			timeLimitMs += 7000;
			// Reports the seconds left in this wave, as the clock shows them.
			if(progress.checkMatchMissions(getContext(), GameMode.RUSH, (int)((timeLimitMs / 1000) - TimeUnit.MILLISECONDS.toSeconds(GameClock.getElapsedMillis() - waveStartMs)))) {
				exitToMenu();
			}
			FloatingLabel label = new FloatingLabel(getResources(), sprite.position);
			label.paint = hintPaint;
			label.mode = 1;
			label.duration = 1000;
			label.text = "+7";
			label.setIcon(bonusBitmap);
			pendingAdds.add(label);
		}		
	}

	@Override
	final void update() {
		super.update();
		if (inWave) {
			if (spawnBoss) {
				// The flag set by advanceLevel is acted on here, so a boss chosen at a wave's end
				// joins at the start of the next wave, after the break.
				pendingAdds.add(new Boss(getResources()));
				spawnBoss = false;
			}

			// the wave ends once the kill goal is reached and no enemies remain
			enemiesLeft = false;
			Iterator<Sprite> it = gameObjects.iterator();
			while (it.hasNext()) {
				Sprite sp = it.next();
				if (sp instanceof Entity) {
					enemiesLeft = true;
					break;
				}

			}
			if (kills >= killGoal && !enemiesLeft) {															
				kills = 0;
				killsThisWave = 0;
				level++;
				advanceLevel();
				progress.checkSpecialMatch(getContext(), GameMode.RUSH, level);
				// Time left carries over: a 44000 ms limit with 20000 ms used leaves 24000, which
				// is raised to the 30000 floor.
				this.timeLimitMs -= GameClock.getElapsedMillis() - this.waveStartMs;
				if (timeLimitMs < minWaveMs) {
					timeLimitMs = minWaveMs;
				}
			    this.breakStartMs = GameClock.getElapsedMillis();
				inWave = false;
			} else {
				Entity spawn = spawnObject();
				// spawnObject is still called once the cap is reached, but its result is dropped.
				if (spawn != null && killsThisWave < killGoal) {
					pendingAdds.add(spawn);
					killsThisWave++;
				}	
			}
			// Checked only while the wave goes on: a wave that ended this frame has already cut
			// its time off the next limit.
			if (inWave && GameClock.getElapsedMillis() - this.waveStartMs >= this.timeLimitMs) {
				this.setState(GameState.GAMEOVER);
			}
		} else {
			// After breakMs, the next wave starts with a fresh waveStartMs and the carried-over
			// limit.
			if (GameClock.getElapsedMillis() - this.breakStartMs > this.breakMs) {
				this.waveStartMs = GameClock.getElapsedMillis();
				inWave = true;

			}
		}
	}

	@Override
	protected final void onHit(Sprite sprite) {
		super.onHit(sprite);
		// Hits add a kill on top of the count kept by processObject.
		kills++;
	}

	@Override
	protected final void advanceLevel() {
		super.advanceLevel();
		// The goal grows by goalStep on even levels: 7 at the start, 8 at level 2, 9 at level 4.
		if (level % 2 == 0) {
			killGoal += goalStep;
		}
		if (weather == Weather.NORMAL && GameView.random.nextInt(100) < 35) {
			if (GameView.random.nextInt(2) == 0) {
				weather = Weather.RAINING;
			} else {
 				weather = Weather.SNOWING;
			}
		}
		// From level 6, each wave has a 25 in 100 chance of a boss while spawnPhase is OUT; here
		// it is only flagged, and update spawns it.
		if (level >= 6) {
			if (spawnPhase == SpawnPhase.OUT && GameView.random.nextInt(100) < 25) {
				spawnPhase = SpawnPhase.IN;
				spawnBoss = true;
			}
		}
		Vec2 pos = new Vec2(width / 2, height / 2);
		FloatingLabel label = new FloatingLabel(getResources(), pos);
		label.paint = centerPaint;
		label.mode = 1;
		label.text = getContext().getString(R.string.wave);
		pendingAdds.add(label);		
	}

}
