/*
 * Reacts to a finished purchase: when the result is not a failure and the SKU matches the store
 * item, it shows a success alert, then stores this device's boss id and saves progress; anything
 * else is only logged.
 */
package com.obderia.burningsky;

import android.util.Log;
import com.obderia.billing.util.IabResult;
import com.obderia.billing.util.Purchase;
import com.obderia.billing.util.PurchaseFinishedListener;

final class PurchaseListener implements PurchaseFinishedListener {
	private StoreActivity store;

	PurchaseListener(StoreActivity activity) {
		this.store=activity;
	}

	@Override
	public final void onPurchaseFinished(IabResult result, Purchase purchase) {
		Log.d(StoreActivity.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

		// The failure test comes first, so getSku is reached only for a result that did not fail.
		if (!result.isFailure() && purchase.getSku().equals("stdio80srbtsbrngsky001")) {
			this.store.showAlert(this.store.getString(R.string.buy_bss_title),this.store.getString(R.string.buy_bss_success)+"!");
	    	this.store.progress.setBossId(true,this.store);
	    	this.store.progress.saveProgress(this.store);
		}
	}
}
