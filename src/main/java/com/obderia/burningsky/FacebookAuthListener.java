/*
 * Handles the outcome of an authentication request for a ShareOnFacebookActivity: the cancel
 * callback and both failure callbacks show a message and finish the activity.
 */
package com.obderia.burningsky;

import android.os.Bundle;

final class FacebookAuthListener implements com.a.a.d {
	
	private ShareOnFacebookActivity activity;
	
	FacebookAuthListener(ShareOnFacebookActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		activity.showMessage("Authentication with Facebook cancelled!");
		activity.finish();
	}

	@Override
	public final void a(Bundle values) {
		// On success, posts the status text and then the link as two separate publish calls.
		activity.publish(activity.statusText);
		activity.publish(activity.linkUrl);
	}

	@Override
	public final void a(com.a.a.a error) {
		activity.showMessage("Authentication with Facebook failed!");
		activity.finish();
	}

	@Override
	public final void a(com.a.a.e error) {
		activity.showMessage("Authentication with Facebook failed!");
		activity.finish();
	}
}
