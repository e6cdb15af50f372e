// Stand-in for the Facebook sign-in and posting client: not rebuilt; contacts nothing. Sign-in
// answers as signed in (a test may choose the next outcome); posts are recorded and logged.
package com.a.a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class FacebookClient {

	public static final int SIGNED_IN = 0, CANCEL = 1, DIALOG_ERROR = 2, FACEBOOK_ERROR = 3;

	/** What was posted, in order. */
	public static final List<String> posted = new ArrayList<String>();

	private static int nextOutcome = SIGNED_IN;

	private final String appId;

	public FacebookClient(String appId) {
		this.appId = appId;
	}

	/** Test hook: the outcome of the next authorize only; after it, sign-in succeeds again. */
	public static void answerNext(int outcome) {
		nextOutcome = outcome;
	}

	/** Answers the listener at once with the chosen outcome, by default signed in. */
	public void authorize(Activity activity, d listener) {
		int outcome = nextOutcome;
		nextOutcome = SIGNED_IN;
		switch (outcome) {
		case CANCEL:
			listener.a();
			break;
		case DIALOG_ERROR:
			listener.a(new a("sign-in dialog failed"));
			break;
		case FACEBOOK_ERROR:
			listener.a(new e("Facebook answered with an error"));
			break;
		default:
			listener.a(new Bundle());
		}
	}

	/** Records and logs the message; answers as posted. */
	public boolean post(String message) {
		posted.add(message);
		Log.i("FacebookClient", "posted for app " + appId + ": " + message);
		return true;
	}
}
