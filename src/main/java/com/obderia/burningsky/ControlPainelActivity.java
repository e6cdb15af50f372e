package com.obderia.burningsky;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.sprites.Typefaces;

/**
 * The panel between the menu and a game: picks the mode, opens the tutorial and, after a game,
 * shows its score and offers to share it.
 */
public class ControlPainelActivity extends Activity {
	/**
	 * Where the panel was opened from: "MainMenu" from the menu, "GameOver" after a game.
	 */
	public static String lastMode;

	public void btnArcadeClick(View view) {
		startGame(GameMode.ARCADE);
	}

	public void btnRushClick(View view) {
		startGame(GameMode.RUSH);
	}

	/**
	 * The mode is stored first because ArtilleryActivity reads GameProgress.gameMode in onCreate;
	 * finish keeps the panel off the back stack.
	 */
	private void startGame(GameMode mode) {
		GameProgress.setGameMode(mode);
		Intent intent = new Intent();
		intent.setClass(this, ArtilleryActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The tutorial stays on top of the panel, so back returns here.
	 */
	public void btnTutorialClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, TutorialActivity.class);
		startActivity(intent);
	}

	/**
	 * Shares GameProgress.score; the button is visible only after a game.
	 */
	public void btnShareClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, ShareOnFacebookActivity.class);
		startActivity(intent);
	}

	/**
	 * The menu finished itself when it opened the panel, so back starts it again.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
		intent.setClass(this, MenuActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.control_panel);
		// Loads the saved best score when no other screen has yet.
		new GameProgress(this);

		Button arcadebtn = (Button)findViewById(R.id.arcadebtn);
		Button rushbtn = (Button)findViewById(R.id.rushbtn);
		Button tutorialbtn = (Button)findViewById(R.id.tutorialbtn);
		Button sharebtn = (Button)findViewById(R.id.sharebtn);
		TextView lastgame = (TextView)findViewById(R.id.lastgame);
		arcadebtn.setTypeface(Typefaces.coopBlackTypeface);
		rushbtn.setTypeface(Typefaces.coopBlackTypeface);
		tutorialbtn.setTypeface(Typefaces.coopBlackTypeface);
		sharebtn.setTypeface(Typefaces.coopBlackTypeface);
		lastgame.setTypeface(Typefaces.coopBlackTypeface);

		// Only a finished game has a score to show and share.
		if ("MainMenu".equals(lastMode)) {
			lastgame.setVisibility(View.GONE);
			sharebtn.setVisibility(View.GONE);
		} else {
			// Arguments in the string's order: this game's score, the best score, then the mission
			// summary.
			lastgame.setText(getString(R.string.last_game, GameProgress.score, GameProgress.hiScore,
					GameProgress.getMissionSummary(this)));
			lastgame.setVisibility(View.VISIBLE);
			sharebtn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the tracker sees only the time this screen is
		// visible.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
