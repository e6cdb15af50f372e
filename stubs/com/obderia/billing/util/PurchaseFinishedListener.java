// Stand-in for the Play billing helper's purchase listener: not rebuilt.
package com.obderia.billing.util;

public interface PurchaseFinishedListener {
	void onPurchaseFinished(IabResult result, Purchase purchase);
}
