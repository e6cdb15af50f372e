// Stand-in for the Play billing helper: not rebuilt; talks to no billing service and answers
// unpaid. Setup succeeds, the inventory owns nothing and a purchase flow ends unpaid, unless a
// test's own call to one of the static hooks below says otherwise. Every answer comes at once.
package com.obderia.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IabHelper {

	private static final String TAG = "IabHelper";

	/** What the helpers were asked, in order: "startSetup", "queryInventory", "launchPurchaseFlow sku". */
	public static final List<String> calls = new ArrayList<String>();

	private static boolean failNextSetup;
	private static boolean payNextPurchase;
	private static final Set<String> owned = new HashSet<String>();

	private boolean debug;
	private boolean setupDone;
	private boolean disposed;

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** Test hook: the next setup fails. */
	public static void failNextSetup() {
		failNextSetup = true;
	}

	/** Test hook: inventories list this item as owned until resetForTests. */
	public static void markOwned(String sku) {
		owned.add(sku);
	}

	/** Test hook: the next purchase flow ends paid. */
	public static void payNextPurchase() {
		payNextPurchase = true;
	}

	/** Test hook: back to unpaid answers, nothing owned, no calls recorded. */
	public static void resetForTests() {
		failNextSetup = false;
		payNextPurchase = false;
		owned.clear();
		calls.clear();
	}

	public void enableDebugLogging(boolean enable) {
		debug = enable;
	}

	public void startSetup(OnSetupFinishedListener listener) {
		checkNotDisposed();
		calls.add("startSetup");
		boolean fail = failNextSetup;
		failNextSetup = false;
		if (fail) {
			listener.onSetupFinished(new BillingResult(IabResult.ERROR, "Billing unavailable (billing stand-in)"));
			return;
		}
		setupDone = true;
		listener.onSetupFinished(new BillingResult(IabResult.OK, "Setup successful (billing stand-in)"));
	}

	public void queryInventory(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
		checkReady();
		calls.add("queryInventory");
		Inventory inventory = new Inventory();
		for (String sku : owned) {
			inventory.add(new Purchase(sku));
		}
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refreshed (billing stand-in)"), inventory);
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			PurchaseFinishedListener listener, String payload) {
		checkReady();
		calls.add("launchPurchaseFlow " + sku);
		boolean paid = payNextPurchase;
		payNextPurchase = false;
		if (paid) {
			listener.onPurchaseFinished(new IabResult(IabResult.OK, "Purchase successful (billing stand-in)"), new Purchase(sku));
		} else {
			listener.onPurchaseFinished(new IabResult(IabResult.ERROR, "Purchase not made (billing stand-in)"), null);
		}
	}

	/** No store activity runs in between, so no result is ever the helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Ends the helper; it may not be used afterwards. */
	public void dispose() {
		if (debug) {
			Log.d(TAG, "Disposing.");
		}
		setupDone = false;
		disposed = true;
	}

	private void checkNotDisposed() {
		if (disposed) {
			throw new IllegalStateException("IabHelper was disposed of.");
		}
	}

	private void checkReady() {
		checkNotDisposed();
		if (!setupDone) {
			throw new IllegalStateException("IabHelper is not set up.");
		}
	}
}
