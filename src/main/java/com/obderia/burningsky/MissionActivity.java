/*
 * Screen listing mission progress and career totals, read from GameProgress static fields.
 * onCreate writes the enemy, high-score and total-score counters. It then calls updateMission once
 * per mission with that mission's box and status view ids, either marking the mission finished or
 * showing a rounded percentage. The last mission box is hidden, and back finishes the activity.
 */
package com.obderia.burningsky;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.sprites.Typefaces;

public class MissionActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Complete missions get the finished background and their status text hidden. Incomplete ones
	 * show percent rounded to a whole number in the shared typeface; Math.round on a float yields
	 * an int, so no decimal point appears.
	 */
	private void updateMission(boolean complete, int layoutid, int textid, float percent) {
		LinearLayout layout = (LinearLayout)findViewById(layoutid);
		TextView text = (TextView)findViewById(textid);
		
		if(complete) {
			layout.setBackgroundResource(R.drawable.descriptionbox2);
			text.setVisibility(View.INVISIBLE);
		}
		else {
			// Progress between 0 and 1 shows as 1% instead of rounding down: 0.3 becomes "1%", 0
			// stays "0%", and 45.6 rounds to "46%".
			if(percent > 0.0f && percent < 1.0f)
				percent = 1.0f;
			text.setText(Math.round(percent) + "%");
			text.setTypeface(Typefaces.coopBlackTypeface);
		}
	}

	@Override
	public void onBackPressed() {
		// Back simply closes this screen.
		finish();
	}

	@Override
	public void onClick(View v) {
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The GameProgress instance is not stored; only the static fields are read afterwards.
		GameProgress progress = new GameProgress(this);
		
		setContentView(R.layout.mission);
		TextView titletxt = (TextView)findViewById(R.id.titletxt);
		titletxt.setTypeface(Typefaces.coopBlackTypeface);
		TextView destroyed = (TextView)findViewById(R.id.destroyed);
		TextView highscore = (TextView)findViewById(R.id.highscore);
		TextView totalscore = (TextView)findViewById(R.id.totalscore);
		// Appending "" turns each counter into its decimal text.
		destroyed.setText(GameProgress.totalEnemiesDestroyed + "");
		highscore.setText(GameProgress.hiScore + "");
		totalscore.setText(GameProgress.totalScore + "");
		
		// Box numbers do not follow field numbers: mission21 fills the third box, and missions 3
		// to 19 fill boxes 4 to 20.
		if(GameProgress.mission1 == 100)
			updateMission(true, R.id.mission1box, R.id.mission1status, GameProgress.mission1);
		else
			updateMission(false, R.id.mission1box, R.id.mission1status, GameProgress.mission1);
		if(GameProgress.mission2 == 100)
			updateMission(true, R.id.mission2box, R.id.mission2status, GameProgress.mission2);
		else
			updateMission(false, R.id.mission2box, R.id.mission2status, GameProgress.mission2);
		if(GameProgress.mission21 == 100)
			updateMission(true, R.id.mission3box, R.id.mission3status, GameProgress.mission21);
		else
			updateMission(false, R.id.mission3box, R.id.mission3status, GameProgress.mission21);
		// Missions 3 and 4 count as complete at 100 or above; the other missions count only at
		// exactly 100.
		if(GameProgress.mission3 >= 100)
			updateMission(true, R.id.mission4box, R.id.mission4status, GameProgress.mission3);
		else
			updateMission(false, R.id.mission4box, R.id.mission4status, GameProgress.mission3);
		if(GameProgress.mission4 >= 100)
			updateMission(true, R.id.mission5box, R.id.mission5status, GameProgress.mission4);
		else
			updateMission(false, R.id.mission5box, R.id.mission5status, GameProgress.mission4);
		if(GameProgress.mission5 == 100)
			updateMission(true, R.id.mission6box, R.id.mission6status, GameProgress.mission5);
		else
			updateMission(false, R.id.mission6box, R.id.mission6status, GameProgress.mission5);
		// The loading screen resets missions 6 and 7 to 0 each time it starts, unless they reached
		// 100.
		if(GameProgress.mission6 == 100)
			updateMission(true, R.id.mission7box, R.id.mission7status, GameProgress.mission6);
		else
			updateMission(false, R.id.mission7box, R.id.mission7status, GameProgress.mission6);
		if(GameProgress.mission7 == 100)
			updateMission(true, R.id.mission8box, R.id.mission8status, GameProgress.mission7);
		else
			updateMission(false, R.id.mission8box, R.id.mission8status, GameProgress.mission7);
		if(GameProgress.mission8 == 100)
			updateMission(true, R.id.mission9box, R.id.mission9status, GameProgress.mission8);
		else
			updateMission(false, R.id.mission9box, R.id.mission9status, GameProgress.mission8);
		if(GameProgress.mission9 == 100)
			updateMission(true, R.id.mission10box, R.id.mission10status, GameProgress.mission9);
		else
			updateMission(false, R.id.mission10box, R.id.mission10status, GameProgress.mission9);
		if(GameProgress.mission10 == 100)
			updateMission(true, R.id.mission11box, R.id.mission11status, GameProgress.mission10);
		else
			updateMission(false, R.id.mission11box, R.id.mission11status, GameProgress.mission10);
		if(GameProgress.mission11 == 100)
			updateMission(true, R.id.mission12box, R.id.mission12status, GameProgress.mission11);
		else
			updateMission(false, R.id.mission12box, R.id.mission12status, GameProgress.mission11);
		if(GameProgress.mission12 == 100)
			updateMission(true, R.id.mission13box, R.id.mission13status, GameProgress.mission12);
		else
			updateMission(false, R.id.mission13box, R.id.mission13status, GameProgress.mission12);
		if(GameProgress.mission13 == 100)
			updateMission(true, R.id.mission14box, R.id.mission14status, GameProgress.mission13);
		else
			updateMission(false, R.id.mission14box, R.id.mission14status, GameProgress.mission13);
		if(GameProgress.mission14 == 100)
			updateMission(true, R.id.mission15box, R.id.mission15status, GameProgress.mission14);
		else
			updateMission(false, R.id.mission15box, R.id.mission15status, GameProgress.mission14);
		if(GameProgress.mission15 == 100)
			updateMission(true, R.id.mission16box, R.id.mission16status, GameProgress.mission15);
		else
			updateMission(false, R.id.mission16box, R.id.mission16status, GameProgress.mission15);
		if(GameProgress.mission16 == 100)
			updateMission(true, R.id.mission17box, R.id.mission17status, GameProgress.mission16);
		else
			updateMission(false, R.id.mission17box, R.id.mission17status, GameProgress.mission16);
		if(GameProgress.mission17 == 100)
			updateMission(true, R.id.mission18box, R.id.mission18status, GameProgress.mission17);
		else
			updateMission(false, R.id.mission18box, R.id.mission18status, GameProgress.mission17);
		if(GameProgress.mission18 == 100)
			updateMission(true, R.id.mission19box, R.id.mission19status, GameProgress.mission18);
		else
			updateMission(false, R.id.mission19box, R.id.mission19status, GameProgress.mission18);
		if(GameProgress.mission19 == 100)
			updateMission(true, R.id.mission20box, R.id.mission20status, GameProgress.mission19);
		else
			updateMission(false, R.id.mission20box, R.id.mission20status, GameProgress.mission19);
		if(GameProgress.mission21 == 100)
			updateMission(true, R.id.mission3box, R.id.mission3status, GameProgress.mission21);
		else
			updateMission(false, R.id.mission3box, R.id.mission3status, GameProgress.mission21);
		
		// The twenty-second box exists in the layout but is always hidden here.
		LinearLayout mission22box = (LinearLayout)findViewById(R.id.mission22box);
		mission22box.setVisibility(View.GONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same back-key routing as the menu: below Eclair, the first back press calls
		// onBackPressed, which finishes this screen.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics start, paired with the stop in onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); 
	}

}
