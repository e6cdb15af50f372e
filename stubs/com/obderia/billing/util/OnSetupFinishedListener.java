// Stand-in for the Play billing helper's setup listener: not rebuilt.
package com.obderia.billing.util;

public interface OnSetupFinishedListener {
	void onSetupFinished(BillingResult result);
}
