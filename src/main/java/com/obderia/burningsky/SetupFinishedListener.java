package com.obderia.burningsky;

import android.util.Log;

import com.obderia.billing.util.BillingResult;
import com.obderia.billing.util.OnSetupFinishedListener;

// Called when setup is done
final class SetupFinishedListener implements OnSetupFinishedListener {
	private StoreActivity owner;
	
	/**
	 * The owner must already hold billing and inventoryListener, because setup success reads both.
	 */
	SetupFinishedListener(StoreActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onSetupFinished(BillingResult result) {
		Log.d("BurningSky", "Setup finished.");

		// On failure nothing is queried; the error text appends the result itself.
		if (!result.isSuccess()) {
			owner.showError(
					owner.getString(R.string.error),
					owner.getString(R.string.greenbar_businessbilling_notsupported) + ": " + result);
			return;
		}

		// IAB is fully set up. Now, let's get an inventory of stuff we own.
		Log.d("BurningSky", "Setup successful. Querying inventory.");
		// The true flag and null list are passed straight through to the inventory query.
		owner.billing.queryInventory(true, null, owner.inventoryListener);
	}
}
