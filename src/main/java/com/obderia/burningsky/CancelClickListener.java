/*
 * Negative button of the quit dialog: it does nothing, so pressing it only dismisses the dialog.
 */
package com.obderia.burningsky;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	CancelClickListener(MenuActivity activity) {
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
