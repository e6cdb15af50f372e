/*
 * Handles the result of the store's inventory query. On success, if the store item is already
 * owned, it stores this device's boss id, saves progress and shows the already-owned alert; a
 * failed query or an unowned item only logs. It relies on the store's progress field, which
 * StoreActivity sets in onCreate.
 */
package com.obderia.burningsky;

import android.util.Log;
import com.obderia.billing.util.IabResult;
import com.obderia.billing.util.Inventory;
import com.obderia.billing.util.QueryInventoryFinishedListener;

final class InventoryListener implements QueryInventoryFinishedListener {
	private StoreActivity store;

	InventoryListener(StoreActivity activity) {
		this.store=activity;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		Log.d(StoreActivity.TAG, "Query inventory finished.");
		if (!result.isFailure()) {
			Log.d(StoreActivity.TAG, "Query inventory was successful.");
	        // does the user already own the item?
	        if (inventory.hasPurchase("stdio80srbtsbrngsky001")) {
	        	this.store.progress.setBossId(true,this.store);
	        	this.store.progress.saveProgress(this.store);
	            this.store.showAlert(this.store.getString(R.string.store_title),this.store.getString(R.string.already_has_bss));
	        }
	        else {
	        	Log.d(StoreActivity.TAG, "Initial inventory query finished; enabling main UI.");
	        }
	    }
	}
}
