package com.obderia.burningsky;

import android.app.Activity;
import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;

public class TutorialActivity extends Activity {
	
	/** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial);
        // Opening the tutorial is what completes mission 20, with the true flag passed on.
        GameProgress progress = new GameProgress(this);
        progress.checkTutorialMission(this, true);
    }

	@Override
	public void onStart() {
		super.onStart();
		// Both calls are paired with onStart and onStop on the same object, as in the other
		// activities.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); 
	}
    
    

}
