/*
 * Main menu: each button handler opens another activity, and back asks for confirmation before
 * closing. onBackPressed builds a yes/cancel dialog whose yes handler finishes this activity.
 * onKeyDown routes the back key to that dialog on platforms older than Eclair.
 */
package com.obderia.burningsky;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.google.analytics.tracking.android.EasyTracker;
import com.obderia.sprites.Typefaces;

public class MenuActivity extends Activity {	
	
	public void btnDonateClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, StoreActivity.class);
		startActivity(intent);
	}

	public void btnMissionsClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, MissionActivity.class);
		startActivity(intent);	
	}
	
	public void btnMoreAppsClick(View view) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		startActivity(i);
	}

	public void btnOptionsClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this, SettingsActivity.class);
		startActivity(intent);	
	}

	/**
	 * Sets ControlPainelActivity.lastMode to "MainMenu" before starting it; the menu finishes
	 * itself, so it is not left on the back stack.
	 */
	public void btnStartClick(View view) {
		finish();
		ControlPainelActivity.lastMode = "MainMenu";
		Intent intent = new Intent();
		intent.setClass(this, ControlPainelActivity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setMessage(R.string.msg_confirmquit);
		b.setTitle(R.string.title_confirmquit);

		b.setPositiveButton(R.string.btn_yes, new ExitClickListener(this));
		b.setNegativeButton(R.string.btn_cancel, new CancelClickListener(this));
		b.show();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.menu);
		GameProgress progress = new GameProgress(this);
		
		Button startbtn = (Button)findViewById(R.id.startbtn);
		Button donatebtn = (Button)findViewById(R.id.donatebtn);
		Button optionsbtn = (Button)findViewById(R.id.optionsbtn);
		Button missionsbtn = (Button)findViewById(R.id.missionsbtn);
		// The shared coopBlackTypeface is applied only to buttons that have no typeface yet; the
		// loading screen runs Typefaces.loadTypefaces before this menu opens.
		if(startbtn.getTypeface() == null) {
			startbtn.setTypeface(Typefaces.coopBlackTypeface);
		}
		if(donatebtn.getTypeface() == null) {
			donatebtn.setTypeface(Typefaces.coopBlackTypeface);
		}
		if(optionsbtn.getTypeface() == null) {
			optionsbtn.setTypeface(Typefaces.coopBlackTypeface);
		}
		if(missionsbtn.getTypeface() == null) {
			missionsbtn.setTypeface(Typefaces.coopBlackTypeface);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Build.VERSION.SDK is a string, so it is parsed first. Below Eclair the platform does not
		// call onBackPressed, so the first back press (repeat count 0) is routed to it by hand.
		// The key is still passed to super.
		if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Analytics session start, paired with the stop in onStop.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); 
	}
}
