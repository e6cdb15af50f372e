// Stand-in for the analytics service's activity tracker: not rebuilt; answers through the
// shared tracker stand-in com.google.a.a.a.n.
package com.google.analytics.tracking.android;

import android.app.Activity;
import com.google.a.a.a.n;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	public void activityStart(Activity activity) {
		n.a().a(activity);
	}

	public void activityStop(Activity activity) {
		n.a().b(activity);
	}
}
