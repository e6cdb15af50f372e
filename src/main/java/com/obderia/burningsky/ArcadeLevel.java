/*
 * Arcade game mode: levels rise with the score, enemies arrive through spawnObject each frame, and
 * the player's limited ammo is topped up by kills and by spawns that match the launcher kind.
 * update checks the score against limit, calls advanceLevel for weather, a possible boss and a
 * level banner, then queues a spawn. processObject and onSpawn grant ammo, pass the new total to
 * the mission check and show a floating +N label. New sprites go through pendingAdds rather than
 * straight into the object list.
 */
package com.obderia.burningsky;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.obderia.sprites.FloatingLabel;
import com.obderia.sprites.Sprite;
import com.obderia.sprites.Vec2;

public final class ArcadeLevel extends GameView {
	private Bitmap iconBitmap;
	private Bitmap bonusBitmap;

	public ArcadeLevel(Context ctx) {
		super(ctx);
	}

	@Override
	final void initGame() {
		super.initGame();
		spawnDelayBase = 1750;
		spawnDelayRange = 2000;
		// Starting ammo; PlayField still allows a launch at zero ammo when none of its own bombs
		// are in flight.
		player.ammo = 50;
		labelPaint.setTextSize(GameView.dpToPx(16));
		labelPaint.setColor(Color.WHITE);
		labelPaint.setShadowLayer(3.0f, 0, 0, Color.BLACK);
		labelPaint.setAntiAlias(true);
		progress = new GameProgress((ArtilleryActivity)getContext());
		progress.recordMatch(GameMode.ARCADE);
		iconBitmap = GameView.bitmapCache.get(R.drawable.icon_bomb);
		bonusBitmap = GameView.bitmapCache.get(R.drawable.ammo);
	}
	
	@Override
	protected final void drawExtra(Canvas canvas) {
		super.drawExtra(canvas);
		canvas.drawText("Level: " + level, dpToPx(5), dpToPx(25), labelPaint);
		canvas.drawBitmap(iconBitmap, dpToPx(5), dpToPx(35), this.scorePaint);
		canvas.drawText("x " + player.ammo, iconBitmap.getWidth() + dpToPx(12), dpToPx(35) + iconBitmap.getHeight() / 2, labelPaint);
	}

	@Override
	protected final void processObject(Sprite sprite) {
		super.processObject(sprite);
		// Bosses, their segments and asteroids never pay out; for any other entity, nextInt(5) <=
		// 1 hits on 0 or 1, a 2 in 5 chance of 5 more ammo.
		if (sprite instanceof Entity && !(sprite instanceof Boss) && !(sprite instanceof BossSegment) && !(sprite instanceof Asteroid)) {
			if (GameView.random.nextInt(5) <= 1) {
				player.ammo += 5;
				if(progress.checkMatchMissions(getContext(), GameMode.ARCADE, player.ammo)) {
					exitToMenu();
				}
				FloatingLabel label = new FloatingLabel(getResources(), sprite.position);
				label.paint = hintPaint;
				label.mode = 1;
				label.duration = 1000;
				label.text = "+5";
				label.setIcon(bonusBitmap);
				pendingAdds.add(label);
			}
		}
	}

	@Override
	public final GameMode getMode() {
		return GameMode.ARCADE;
	}

	@Override
	protected final void drawWeather(Canvas canvas) {
		super.drawWeather(canvas);
	}
	
	@Override
	protected final void onSpawn(Sprite sprite) {
		super.onSpawn(sprite);
		// A spawn whose type matches the launcher kind (0 Turret, 1 CometSprite, 2 MeteorSprite, 3
		// Airship) gives 20 ammo.
		if (sprite instanceof Turret && player.kind == 0
				|| sprite instanceof CometSprite && player.kind == 1
				|| sprite instanceof MeteorSprite && player.kind == 2
				|| sprite instanceof Airship && player.kind == 3) {
			player.ammo += 20;
			if(progress.checkMatchMissions(getContext(), GameMode.ARCADE, player.ammo)) {
				exitToMenu();
			}
			FloatingLabel label = new FloatingLabel(getResources(), sprite.position);
			label.paint = hintPaint;
			label.mode = 1;
			label.duration = 1000;
			label.text = "+20";
			label.setIcon(bonusBitmap);
			pendingAdds.add(label);
		}		
	}

	@Override
	final void update() {
		super.update();
		// The step grows by 50 before it is added, so the gaps widen: if both started at 0, the
		// thresholds would be 50, 150, 300.
		if (GameProgress.score >= limit) {
			baseLimit += 50;
			limit += baseLimit;
			level++;
			advanceLevel();
			progress.checkSpecialMatch(getContext(), GameMode.ARCADE, level);
		}
		Entity spawn = spawnObject();
		if (spawn != null) {
			pendingAdds.add(spawn);
		}
	}

	@Override
	protected final void advanceLevel() {
		super.advanceLevel();
		// Only clear weather can change, with a 35 in 100 chance, then rain or snow evenly.
		if (weather == Weather.NORMAL && GameView.random.nextInt(100) < 35) {
			if (GameView.random.nextInt(2) == 0) {
				weather = Weather.RAINING;
			} else {
				weather = Weather.SNOWING;
			}
		}
		// From level 6, each level has a 25 in 100 chance of a boss while spawnPhase is OUT;
		// setting IN blocks a second one.
		if (level >= 6) {
			if (spawnPhase == SpawnPhase.OUT && GameView.random.nextInt(100) < 25) {
				spawnPhase = SpawnPhase.IN;
				pendingAdds.add(new Boss(getResources()));
			}
		}
		Vec2 pos = new Vec2(width / 2, height / 2);
		FloatingLabel label = new FloatingLabel(getResources(), pos);
		label.paint = centerPaint;
		label.mode = 1;
		label.duration = 1000;
		label.text = getContext().getString(R.string.level);
		pendingAdds.add(label);				
	}
}
