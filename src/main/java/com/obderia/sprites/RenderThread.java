package com.obderia.sprites;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.obderia.burningsky.GameView;

/**
 * Draw loop on a SurfaceHolder. It repeats until setRunning(false).
 */
public final class RenderThread extends Thread {
	
	/**
	 * Volatile, so the loop sees setRunning(false) from another thread.
	 */
	private volatile boolean running = false;
	private SurfaceHolder holder;
	private GameView scene;

	/**
	 * Constructor. Takes a reference to the SurfaceHolder
	 * and to the GameView on which the thread's draw
	 * operations are performed.
	 * 
	 * @param holder A reference to the current SurfaceHolder.
	 * @param scene A reference to the GameView on which
	 *  the thread runs.
	 */
	public RenderThread(SurfaceHolder holder, GameView scene) {
		this.holder = holder;
		this.scene = scene;
	}
	
	/**
	 * Sets a boolean value which determines whether the
	 * thread continues to run.
	 * 
	 * @param run If true, allows the thread to run; if false,
	 * 	stops the thread from drawing any further frames.
	 */
	public final void setRunning(boolean run) {
		this.running = run;
	}
	
	/*
	 * Runs the thread's draw operations loop.
	 */
	@Override
	public final void run() {
		Canvas c;
		
		while (running) {
			c = null;
			try {
				// Skips the frame while the surface is invalid, then loops straight back without
				// sleeping.
				if (holder.getSurface().isValid()) {
					c = holder.lockCanvas(null);
					synchronized (holder) {
						scene.onDraw(c);
					}
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			} finally {
				// Unlocks even after a draw exception, so the canvas is always posted.
				if (c != null) {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
