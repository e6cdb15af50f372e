/*
 * Positive button of the menu's quit dialog; it keeps the given MenuActivity and finishes it when
 * pressed.
 */
package com.obderia.burningsky;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private MenuActivity activity;
	
	ExitClickListener(MenuActivity activityParam) {
		activity = activityParam;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
