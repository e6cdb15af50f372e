package com.obderia.burningsky;

import android.widget.Toast;

/**
 * Posted on the UI thread once a mission is completed: shows the mission's text while the game
 * goes on.
 */
public final class GameOverTask implements Runnable {
	private final GameView game;

	public GameOverTask(GameView game) {
		this.game = game;
	}

	@Override
	public final void run() {
		// Runs on the UI thread, since a Toast needs a thread with a looper.
		Toast.makeText(game.getContext(), game.progress.getMessage(), Toast.LENGTH_LONG).show();
	}
}
