// Stand-in for the analytics service's activity tracker: not rebuilt; sends nothing, only records
// which activities started and stopped.
package com.google.analytics.tracking.android;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class EasyTracker {

	private static final EasyTracker instance = new EasyTracker();

	/** Names of started and stopped activities, in order, as "start Name" and "stop Name". */
	public final List<String> events = new ArrayList<String>();

	/** The one shared tracker. */
	public static EasyTracker getInstance() {
		return instance;
	}

	/** Records that the activity started. */
	public void activityStart(Activity activity) {
		events.add("start " + activity.getClass().getSimpleName());
	}

	/** Records that the activity stopped. */
	public void activityStop(Activity activity) {
		events.add("stop " + activity.getClass().getSimpleName());
	}
}
