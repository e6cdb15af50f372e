/*
 * Tests open StoreActivity over IabHelper, which records each billing call in IabHelper.calls.
 * Before a test, IabHelper can be told to fail setup, to report the item as owned, or to pay the
 * next purchase. A grant is checked through GameProgress.hasBossId and the user's feedback through
 * the latest AlertDialog. setUp resets the app state and IabHelper together, so neither recorded
 * calls nor chosen answers carry over between tests.
 */
package com.obderia.burningsky;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import com.obderia.billing.util.IabHelper;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The store as the app joins it, over the billing stand-in (which answers unpaid unless told). */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

	/**
	 * The product id the store buys and checks for ownership.
	 */
	private static final String SKU = "stdio80srbtsbrngsky001";

	@Before
	public void setUp() {
		TestSupport.reset();
		IabHelper.resetForTests();
	}

	private static StoreActivity openStore() {
		return Robolectric.buildActivity(StoreActivity.class).setup().get();
	}

	private static void clickBuy(StoreActivity store) {
		store.findViewById(R.id.btnBuyCoffee).performClick();
	}

	private static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String latestMessage() {
		// String.valueOf turns a null message into "null" instead of throwing.
		return String.valueOf(shadowOf(latestAlert()).getMessage());
	}

	@Test
	public void openingRunsSetupAndInventoryAndGrantsNothing() {
		StoreActivity store = openStore();
		assertEquals(Arrays.asList("startSetup", "queryInventory"), IabHelper.calls);
		assertFalse(GameProgress.hasBossId(store));
		// A plain open grants nothing and shows no alert.
		assertNull(latestAlert());
	}

	@Test
	public void ownedItemIsGrantedWithAlreadyOwnedAlert() {
		IabHelper.markOwned(SKU);
		StoreActivity store = openStore();
		assertTrue(GameProgress.hasBossId(store));
		assertEquals(store.getString(R.string.already_has_bss), latestMessage());
	}

	@Test
	public void buyWithoutNetworkShowsNetworkRequiredAndStartsNoPurchase() {
		StoreActivity store = openStore();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, clicking Buy shows the network-required title and never launches
		// a purchase.
		shadowOf(cm).setActiveNetworkInfo(null);
		clickBuy(store);
		assertEquals(store.getString(R.string.network_required), String.valueOf(shadowOf(latestAlert()).getTitle()));
		assertFalse(IabHelper.calls.contains("launchPurchaseFlow " + SKU));
	}

	@Test
	public void unpaidPurchaseGrantsNothingAndPaidOneGrants() {
		StoreActivity store = openStore();
		clickBuy(store);
		assertTrue(IabHelper.calls.contains("launchPurchaseFlow " + SKU));
		assertFalse(GameProgress.hasBossId(store));
		assertNull(latestAlert());

		// The first purchase answers unpaid and grants nothing; after payNextPurchase, the second
		// click grants the item and shows the success text ending with "!".
		IabHelper.payNextPurchase();
		clickBuy(store);
		assertTrue(GameProgress.hasBossId(store));
		assertEquals(store.getString(R.string.buy_bss_success) + "!", latestMessage());
	}

	@Test
	public void failingSetupShowsBillingNotSupported() {
		IabHelper.failNextSetup();
		StoreActivity store = openStore();
		// A failed setup stops before any inventory query.
		assertEquals(Arrays.asList("startSetup"), IabHelper.calls);
		assertTrue(latestMessage().contains(store.getString(R.string.greenbar_businessbilling_notsupported)));
	}
}
