// Stand-in for the Play billing helper's inventory listener: not rebuilt.
package com.obderia.billing.util;

public interface QueryInventoryFinishedListener {
	void onQueryInventoryFinished(IabResult result, Inventory inventory);
}
