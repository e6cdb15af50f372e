/*
 * Loading screen shown while LoadTask prepares the game. It creates the Typefaces loader and the
 * GameView, which the task reads from its fields, and then starts the task.
 */
package com.obderia.burningsky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.sprites.Typefaces;

public class LoadingScreenActivity extends Activity implements View.OnClickListener {
	
	Typefaces assetLoader;
	GameView gameView;

	/**
	 * Left empty so the back key cannot leave during loading.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void onClick(View v) {
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loadingscreen);
		assetLoader = new Typefaces();
		assetLoader.loadTypefaces(this);
		// Partial progress on missions 6 and 7 is dropped each time this screen is created; only a
		// value of 100 or more survives.
		if(GameProgress.mission6 < 100) {
			GameProgress.mission6 = 0.0f;
		}
		if(GameProgress.mission7 < 100) {
			GameProgress.mission7 = 0.0f;
		}
		// Both fields are set before execute(), because LoadTask reads them from its background
		// thread.
		gameView = new GameView(this);
		new LoadTask(this).execute();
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
