package com.obderia.burningsky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;

import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.sprites.RenderThread;

/**
 * The game screen: shows the level the panel chose and draws it on a RenderThread while its
 * surface exists.
 */
public class ArtilleryActivity extends Activity implements SurfaceHolder.Callback {
	/**
	 * Static so the game code can reach them; music may already belong to a newer game screen.
	 */
	public static Vibrator vibrator;
	public static MediaPlayer music;
	GameView level;
	// Written on the UI thread, read by the render thread in exitToPanel.
	private volatile RenderThread renderThread;
	/**
	 * The player this instance created, so onDestroy releases it even after the static music has
	 * been replaced.
	 */
	private MediaPlayer ownMusic;
	/**
	 * Guarded by this activity's monitor so only the first GAMEOVER frame leaves; surfaceCreated
	 * also reads it.
	 */
	private boolean exited = false;

	/**
	 * True when the active network is connected; false without one.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Loads the saved settings when no other screen has yet, so the music flag below is the
		// player's.
		new GameProgress(this);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// create returns null when the player cannot be prepared, hence the check before use.
		music = MediaPlayer.create(this, R.raw.music);
		ownMusic = music;
		if (music != null) {
			music.setLooping(true);
			if (GameProgress.music)
				music.start();
		}

		if (GameProgress.gameMode == GameMode.RUSH)
			level = new RushLevel(this);
		else
			level = new ArcadeLevel(this);
		level.startGame();
		level.reset();
		setContentView(level);
		// GameView registers its own empty callbacks; this one runs the draw loop.
		level.getHolder().addCallback(this);
	}

	/**
	 * Called by the render thread on every GAMEOVER frame; only the first call goes to the panel.
	 */
	void exitToPanel() {
		synchronized (this) {
			if (exited)
				return;
			exited = true;
		}
		// Read once into a local, because the UI thread may clear the field in stopRendering
		// meanwhile.
		RenderThread thread = renderThread;
		// Called from the render thread itself, so this ends its own loop after the current frame.
		if (thread != null)
			thread.setRunning(false);
		// Starting an activity and finishing must happen on the UI thread, not the render thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ControlPainelActivity.lastMode = "GameOver";
				Intent intent = new Intent();
				intent.setClass(ArtilleryActivity.this, ControlPainelActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Asked from the pause menu's Main Menu; Yes leaves the game for the menu, Cancel keeps it
	 * paused.
	 */
	void showQuitDialog() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle(R.string.title_confirmquit);
		b.setMessage(R.string.msg_confirmquit);
		b.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent();
				intent.setClass(ArtilleryActivity.this, MenuActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Cancel only dismisses the dialog; the game stays paused.
		b.setNegativeButton(R.string.btn_cancel, null);
		b.show();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Once the game has left for the panel, a recreated surface must not start another draw
		// loop.
		if (exited)
			return;
		renderThread = new RenderThread(holder, level);
		renderThread.setRunning(true);
		renderThread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		stopRendering();
	}

	/**
	 * Stops the draw loop and waits for its last frame, so nothing draws on a surface that is
	 * gone.
	 */
	private void stopRendering() {
		RenderThread thread = renderThread;
		// Cleared first, so the second call (surfaceDestroyed, then onDestroy) finds null and
		// returns at once.
		renderThread = null;
		if (thread == null)
			return;
		thread.setRunning(false);
		boolean retry = true;
		// Interrupts are swallowed and the join retried; returning early could leave the thread
		// drawing on a destroyed surface.
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	protected void onDestroy() {
		stopRendering();
		if (ownMusic != null) {
			ownMusic.release();
			// Clears the shared static only if it still points at this player, not a newer
			// screen's.
			if (music == ownMusic)
				music = null;
			ownMusic = null;
		}
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
