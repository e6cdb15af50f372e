/*
 * The player's launcher sprite, which owns the player's bombs. onTouch queues new bombs in
 * pendingAdd, and Bomb adds its children there too. update then merges pendingAdd into sprites and
 * drops anything in pendingRemove, so the set is not changed while others iterate over it. draw
 * paints the launcher and each bomb still in phase 1 or 2.
 */
package com.obderia.burningsky;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.obderia.sprites.AnimatedSprite;
import com.obderia.sprites.SpriteFrame;
import com.obderia.sprites.SpriteSheetFrame;
import com.obderia.sprites.Vec2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class PlayField extends AnimatedSprite {
	public int kind;
	public int ammo = 0;
	int capacity = 400;
	public boolean dirty = false;
	/**
	 * A static cap on the player's bombs in flight; each PlayField resets it to 4 and an Airship
	 * hit lowers it to 2.
	 */
	public static int maxActive = 4;
	public Collection<Bomb> sprites = new HashSet<Bomb>();
	Collection<Bomb> pendingAdd = new HashSet<Bomb>();
	Collection<Bomb> pendingRemove = new HashSet<Bomb>();
	private Paint strokePaint;
	int spare;
	
	public PlayField(boolean bonus, Resources res) {
		super(res);
		SpriteFrame frame;
		if (!bonus) {
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.bombs), false);
		} else {
			frame = new SpriteSheetFrame(0, 2, GameView.bitmapCache.get(R.drawable.bombs_bonus), false);
		}		
		frame.owner = this;
		frame.looping = true;
		frames.add(frame);
		maxActive = 4;
		strokePaint = new Paint();
		strokePaint.setStrokeWidth(0);
	}
	
	@Override
	public void update() {
		super.update();
		Iterator<Bomb> it;
		
		// add any pending additions
		it = pendingAdd.iterator();
		while (it.hasNext()) {
			sprites.add(it.next());
		}
		pendingAdd.clear();
		// remove pending deletions
		it = pendingRemove.iterator();
		while (it.hasNext()) {
			sprites.remove(it.next());
		}
		pendingRemove.clear();
	}

	@Override
	public final void draw(Canvas canvas) {
		super.draw(canvas);
		Iterator<Bomb> it = sprites.iterator();
		while (it.hasNext()) {
			Bomb bomb = it.next();
			if (bomb.phase == 1 || bomb.phase == 2) {
				bomb.draw(canvas);
			}
		}
	}

	public final void onTouch(MotionEvent event) {
		int activeBombs = 0;
		Iterator<Bomb> it = sprites.iterator();
		while (it.hasNext()) {
			Bomb bomb = it.next();
			if (bomb.fromPlayer) {
				activeBombs++;
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A shot fires with no player bombs in flight even at zero ammo; otherwise it needs
			// both a free slot and ammo. With maxActive 4, three bombs in flight and ammo 0,
			// nothing fires.
			if (activeBombs == 0 || activeBombs < maxActive && ammo > 0) {
				Bomb pball = new Bomb(resources, kind, true);
				// The launch point is a quarter of the way across the launcher, with the bomb
				// centred on it and raised by a third of its height.
				pball.setPosition(new Vec2(position.x + getBounds().width() / 4 - pball.getBounds().width() / 2, position.y - pball.getBounds().height() / 3));
				pball.setTarget(new Vec2((int)event.getX(), (int)event.getY()));
				if (ammo > 0) {
					ammo--;
				}
				pendingAdd.add(pball);
				dirty = true;
			}
		}
	}
}
