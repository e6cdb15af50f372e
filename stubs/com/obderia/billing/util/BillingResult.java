// Stand-in for the Play billing helper's setup result: not rebuilt; the same as IabResult under
// the name the setup listener uses.
package com.obderia.billing.util;

public class BillingResult extends IabResult {

	public BillingResult(int response, String message) {
		super(response, message);
	}
}
