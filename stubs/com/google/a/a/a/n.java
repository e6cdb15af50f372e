// Stand-in for the analytics service's tracker: not rebuilt; sends nothing, only records which
// activities started and stopped.
package com.google.a.a.a;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class n {

	private static final n shared = new n();

	/** Names of started and stopped activities, in order, as "start Name" and "stop Name". */
	public final List<String> events = new ArrayList<String>();

	/** The one shared tracker. */
	public static n a() {
		return shared;
	}

	/** Records that the activity started. */
	public void a(Activity activity) {
		events.add("start " + activity.getClass().getSimpleName());
	}

	/** Records that the activity stopped. */
	public void b(Activity activity) {
		events.add("stop " + activity.getClass().getSimpleName());
	}
}
