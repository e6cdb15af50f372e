/*
 * Runs the game's heavy setup off the UI thread and then swaps the loading screen for the main
 * menu. doInBackground calls runLoad, which initialises the activity's GameView and loads
 * typefaces. onPostExecute then finishes the loading activity and starts MenuActivity.
 */
package com.obderia.burningsky;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

// Async task loads everything
final class LoadTask extends AsyncTask {
	private LoadingScreenActivity activity;
	
	LoadTask(LoadingScreenActivity activityParam) {
		activity = activityParam;
	}
	
	private Void runLoad() {
		// Load stuff
		try {
			// The lock on this is required because wait(500) throws unless the caller holds this
			// object's monitor; the wait pauses up to 500 ms.
			synchronized (this) {
				activity.gameView.initGame();
				activity.assetLoader.loadTypefaces(activity);
				// Create an ad.
                 if(activity.gameView.finished){
                	 // Built only when gameView.finished is true after initGame; the ad is loaded
                	 // but left invisible.
                	 AdView adView = new AdView(this.activity, AdSize.a, "YOUR_ADMOB_PUBLISHER_ID"); 
                 
                	// Initiate a generic request to load it with an ad 
                 AdRequest request  = new AdRequest(); 
                 adView.loadAd(request); 
                 adView.setVisibility(View.INVISIBLE);
                 
                 // Add the AdView to the view hierarchy.
                 activity.addContentView(adView, null); 
                 }
				wait(500);
			}
		} catch (Exception ex) { 
			ex.printStackTrace();
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... arg0) {
		return runLoad();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Runs on the UI thread once loading ends; the loading screen is finished before the menu
		// starts, so back cannot return to it.
		activity.finish();

		Intent intent = new Intent();
		intent.setClass(activity, MenuActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected final void onPreExecute() {
	}

}
