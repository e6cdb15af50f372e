package com.obderia.burningsky;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.a.a.FacebookClient;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shares the last score on Facebook: signs in, then FacebookAuthListener publishes the status
 * text and the link. It has no layout; the outcome shows as a Toast and the activity closes.
 */
public class ShareOnFacebookActivity extends Activity {
	String statusText;
	String linkUrl;
	private FacebookClient facebook;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Formatted once with the score as it is when the activity opens.
		statusText = getString(R.string.share_status, GameProgress.score);
		linkUrl = getString(R.string.developer_url);
		facebook = new FacebookClient("YOUR_FACEBOOK_APP_ID");
		// The listener calls publish after signing in; this activity shows no layout meanwhile.
		facebook.authorize(this, new FacebookAuthListener(this));
	}

	/**
	 * Posts the text to the feed and tells the outcome; the link is posted last, so the activity
	 * closes after it.
	 */
	void publish(String text) {
		// Every post shows its own Toast, success or failure.
		if (facebook.post(text))
			showMessage("Posted to Facebook: " + text);
		else
			showMessage("Posting to Facebook failed!");
		// Closes after the link post whether or not it succeeded; other texts leave the activity
		// open.
		if (text.equals(linkUrl))
			finish();
	}

	void showMessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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
