/*
 * A projectile that flies toward a target, then bursts into an expanding ring. Phase 1 moves it by
 * its aimed speed plus a launch push that fades, and ends when it nears the target or leaves the
 * screen. Phase 2 grows the ring out to radius, and phase 3 draws nothing. On the switch to phase
 * 2, player bombs of kinds 1, 2 and 3 spawn child bombs into the player's pendingAdd, which
 * PlayField merges on its next update. kind picks the art, the speed, the burst radius and the
 * launch push.
 */
package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.FloatMath;

import com.obderia.sprites.AnimatedSprite;
import com.obderia.sprites.Sprite;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;
import com.obderia.sprites.GameClock;

import java.util.ArrayList;
import java.util.Iterator;

public final class Bomb extends AnimatedSprite {
	private Vec2 target;
	float circleRadius;
	private float angle;
	private Vec2 launchDirection;
	private float maxSpeed;
	private float launchSpeed = 0;
	public boolean done = false;
	private int childCount = 5;
	private long fuseMillis = 750;
	private long startTime;
	private Paint bitmapPaint = new Paint();
	private Paint ringPaint = new Paint();
	private Paint innerPaint = new Paint();
	private int glowOffsetX, glowOffsetY;
	private EffectSpawner trail;
	private static Bitmap glowBitmap;
	private static float friction;

	public int seed;
	int kind;
	/**
	 * 1 flying, 2 ring growing, 3 spent; PlayField draws only phases 1 and 2.
	 */
	int phase;
	public boolean fromPlayer;
	/**
	 * Burst size in pixels, set in dp through setRadius; the ring grows until circleRadius reaches
	 * it.
	 */
	private int radius;
	
	public Bomb(Resources res, int kind, boolean fromPlayer) {
		super(res);
		// friction is static and recomputed by every constructor; it drains launchSpeed in move().
		friction = GameView.dpToPx(20f);
		setRadius(26);
		this.kind = kind;
		this.fromPlayer = fromPlayer;
		// glowBitmap is loaded on the first construction; every bomb takes its offsets from it.
		if (glowBitmap == null) {
			glowBitmap = GameView.bitmapCache.get(R.drawable.glow);
		}
		glowOffsetX = glowBitmap.getWidth();
		glowOffsetY = glowBitmap.getHeight() / 2;
		
		SpriteFrame ballFrame = null;
		
		// kind must be 0 to 3, since only these cases set ballFrame.
		switch(kind) {
			case 0:
				ballFrame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.ball_anim), true);
				setSpeedDp(150);
				maxSpeed = GameView.dpToPx(60);
				break;
			case 1:
				if (fromPlayer) {
					ballFrame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.firework_star_anim), true);
				} else {
					ballFrame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.firework_star_cold_anim), true);
				}
				setSpeedDp(120);
				setRadius(16);
				maxSpeed = GameView.dpToPx(30);
				break;
			case 2:
				ballFrame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.flame_ball_anim), true);
				setSpeedDp(120);
				setRadius(16);
				if (fromPlayer) {
					maxSpeed = GameView.dpToPx(40);
				}
				break;
			case 3:
				if (!fromPlayer ) {
					ballFrame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.meteor_small_anim), true);
				} else {
					ballFrame = new SpriteSheetFrame(0, 1, GameView.bitmapCache.get(R.drawable.meteor_small), true);
				}
				setSpeedDp(100);
				setRadius(20);
				maxSpeed = GameView.dpToPx(40);
				// Only kind 3 records a start time, which the fuse in update measures from.
				startTime = GameClock.getElapsedMillis();
				break;
		}
		ballFrame.owner = this;
		ballFrame.baseAngle = 90;
		ballFrame.setRotation(90);
		frames.add(ballFrame);

		phase = 1;
		seed = GameView.random.nextInt();
		circleRadius = GameView.dpToPx(3);
		// launchSpeed starts at maxSpeed, which kind 2 bombs not from the player never set, so they
		// start with no launch push.
		this.launchSpeed = maxSpeed;
		// launch angle follows the player's horizontal position: -135 at the left edge, -45 at the right
		float degrees = GameView.player.position.x * 90f / (GameView.width - GameView.player.getBounds().width()) - 135;
		this.angle = degrees;
		// Unit vector of the launch angle; at -90 degrees it is (0, -1), straight up the screen.
		launchDirection = new Vec2(FloatMath.cos((float)Math.toRadians(degrees)), (float)Math.sin(Math.toRadians(degrees)));
		trail = new EffectSpawner(res);
		trail.intervalMs = 50;
		trail.durationMs = 500;
		bitmapPaint.setAntiAlias(true);
		ringPaint.setAntiAlias(true);
		ringPaint.setColor(Color.RED);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(4);
		ringPaint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));
		innerPaint.setAntiAlias(true);
		innerPaint.setColor(Color.YELLOW);
	}

	private void setRadius(int r) {
		this.radius = GameView.dpToPx(r);
	}

	@Override
	public final void update() {
		super.update();
		int i;
		switch(this.phase) {
		case 1:
			move();
			// Leaving the screen also ends the flight, but as done, which skips both the snap to
			// the target and kind 3's seeking children.
			if (this.position.x < 0 || this.position.x > GameView.width || this.position.y < 0 || this.position.y > GameView.height) {
				this.done = true;
			}
			// Re-aiming each frame keeps the sprite rotated toward the target as launchSpeed bends the
			// path.
			this.setTarget(target);
			// Kinds 0 and 3 test the target against the bounds' horizontal centre at the current
			// y; kinds 1 and 2 test it against position itself.
			if (kind == 0 || kind == 3) {
				if (target.isWithinRadius(new Vec2(getBounds().centerX(), position.y), getBounds().width())) {
					this.phase = 2;
				}
			} else if (kind == 1 || kind == 2) {
				if (target.isWithinRadius(this.position, getBounds().width())) {
					this.phase = 2;
				}
			}
			if (this.done) {
				this.phase = 2;
			}
			if (phase == 2) {
				// Only kind 0 snaps onto the target, so its ring is centred there.
				if (!this.done && kind == 0) {
					this.setPosition(target);
				}
				getCurrentFrame().setRotation(0);
				if(GameProgress.sound) {
					GameView.playSound(1);
				}
				if (kind == 1) {
					if (this.fromPlayer) {
						for (i = 0; i < childCount; i++) {
							Bomb child = new Bomb(resources, 1, false);
							child.setPosition(new Vec2(position.x, position.y));
							// Each axis offset is -1, 0 or 1 times (radius + nextInt(3 * radius)),
							// so a child stays on the parent's x or y or lands radius to 4 *
							// radius away; for radius 32 px that is 32 to 127 px.
							child.setTarget(new Vec2(position.x - (GameView.random.nextInt(3) - 1) * (radius + GameView.random.nextInt(radius * 3)), position.y - (GameView.random.nextInt(3) - 1) * (radius + GameView.random.nextInt(radius * 3))));
							child.seed = this.seed;
							// Children keep 70% of the parent's speed plus a random part of up to
							// 30% more.
							child.setSpeedDp((this.getSpeed() * 0.7f) + GameView.random.nextInt((int)(this.getSpeed() * 0.3f)));
							GameView.player.pendingAdd.add(child);
						}
					} else {
						// A non-player kind 1 bomb shrinks its own burst to a random size from
						// radius/4 to just under radius: for 32 px, nextInt(24) + 8 gives 8 to 31.
						this.radius = GameView.random.nextInt(radius * 3 / 4) + radius / 4;
					}
				}
				if (kind == 2 && fromPlayer) {
					// Five invisible kind 2 children are aimed along the flight direction at 20,
					// 40, 60, 80 and 100 dp from the bomb's centre, giving a line of bursts ahead
					// of it.
					int distance = GameView.dpToPx(20);
					for (i = 0; i <= 4; i++) {
						Bomb child = new Bomb(resources, 2, false);
						child.setPosition(new Vec2(position.x, position.y));
						child.setTarget(new Vec2(getBounds().centerX() + distance * direction.x, getBounds().centerY() + distance * direction.y));
						child.seed = this.seed;
						child.setSpeed(this.getSpeed());
						child.getCurrentFrame().visible = false;
						GameView.player.pendingAdd.add(child);
						distance += GameView.dpToPx(20);
					}
				}
				if (kind == 3 && fromPlayer && !this.done) {
					// Every Entity in play is a candidate; each of the three children takes the
					// nearest one still left, aims at its bottom centre and removes it, so the
					// next child picks another.
					ArrayList<Entity> hitTargets = new ArrayList<Entity>();
					Iterator<Sprite> it = GameView.gameObjects.iterator();
					while (it.hasNext()) {
						Sprite sprite = it.next();
						if (sprite instanceof Entity) {
							hitTargets.add((Entity) sprite);
						}
					}
					for (i = 0; i < 3; i++) {
						Bomb child = new Bomb(resources, 3, false);
						child.setPosition(new Vec2(position.x, position.y));
						child.seed = this.seed;
						child.setSpeedDp(120);
						child.setRadius(20);
						if (!hitTargets.isEmpty()) {
							float minDist = Float.MAX_VALUE;
							int nearest = -1;
							for (int j = 0; j < hitTargets.size(); j++) {
								float dist = FloatMath.sqrt((hitTargets.get(j).position.x - position.x) * (hitTargets.get(j).position.x - position.x) + (hitTargets.get(j).position.y - position.y) * (hitTargets.get(j).position.y - position.y));
								if (dist < minDist) { 
									minDist = dist;
									nearest = j;
									// setTarget runs at each new minimum, so the last call, for
									// the nearest entity, decides the aim.
									child.setTarget(new Vec2(hitTargets.get(j).getBounds().centerX(), hitTargets.get(j).getBounds().bottom));
								}
							}
							if (nearest != -1) {
								hitTargets.remove(nearest);
							}
							
						} else {
							// With no entities left, the child scatters like kind 1 children but
							// three times as far: radius * 3 plus up to 3 * radius more on each
							// axis.
							child.setTarget(new Vec2(position.x - (GameView.random.nextInt(3) - 1) * (radius * 3 + GameView.random.nextInt(radius * 3)), position.y - (GameView.random.nextInt(3) - 1) * (radius * 3 + GameView.random.nextInt(radius * 3))));
						}
						GameView.player.pendingAdd.add(child);


					}
				}
			}

			// Non-player kind 3 bombs burst fuseMillis after construction even without reaching
			// the target; done is seen on the next update and moves them to phase 2.
			if (kind == 3 && !fromPlayer) {
				if (GameClock.getElapsedMillis() - this.startTime > this.fuseMillis) {
					this.done = true;
				}
			}
			break;
		case 2:
			// The ring grows by 20 dp per second, so going from 3 dp to a 26 dp radius takes about
			// 1.15 s.
			circleRadius += GameView.dpToPx(20) * elapsedSeconds;
			if (circleRadius >= radius) {
				this.phase = 3;
				circleRadius = GameView.dpToPx(3);
			}
			break;
		}
	}


	@Override
	public final void draw(Canvas canvas) {
		switch(phase) {
		case 1:
			super.draw(canvas);
			if (fromPlayer) {
				canvas.drawBitmap(glowBitmap, this.target.x - glowOffsetX, this.target.y + glowOffsetY, bitmapPaint);
			}
			break;
		case 2:
			canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), circleRadius, ringPaint);
			// Below half the radius the yellow core is a filled disc; after that it becomes a ring
			// whose stroke width, radius - circleRadius - 3 dp, thins as the circle grows.
			if (circleRadius < radius / 2) {
				innerPaint.setStyle(Paint.Style.FILL);
				innerPaint.setStrokeWidth(0);
			} else {
				innerPaint.setStyle(Paint.Style.STROKE);
				innerPaint.setStrokeWidth(radius - circleRadius - GameView.dpToPx(3));
			}
			canvas.drawCircle(getBounds().centerX(), getBounds().centerY(), circleRadius - GameView.dpToPx(3), innerPaint);
			break;
		case 3:
			break;
		}
	}

	public final Vec2 getTarget() {
		return target;
	}

	public final void setTarget(Vec2 target) {
		this.target = target;
		this.aimAt(this.target);
		// The rotation points along the line from the target to the sprite's top centre, in whole
		// degrees.
		double rad = Math.atan2((position.y - target.y), (getBounds().centerX() - target.x));
		getCurrentFrame().setRotation((int) Math.toDegrees(rad));
	}

	@Override
	public final Sprite copy() {
		// Returns a fresh kind 0 player bomb, not a copy of this one's state.
		return new Bomb(resources, 0, true);
	}

	@Override
	protected final void move() {
		// Aimed motion and launch push add up, so early in the flight the push bends the path
		// toward the launch angle.
		position.x += (getSpeed() * velocity.x + launchSpeed * launchDirection.x) * elapsedSeconds;
		position.y += (getSpeed() * velocity.y + launchSpeed * launchDirection.y) * elapsedSeconds;
		// launchSpeed decays linearly by friction per second and is clamped to 0 once non-positive.
		launchSpeed = launchSpeed > 0 ? launchSpeed - friction * elapsedSeconds : 0;
	}
}
