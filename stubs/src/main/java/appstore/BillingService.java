/*
 * Stand-in for the app store's billing service, which can't be had here. It answers unpaid:
 * nothing is owned, and its purchase screen pays nothing, unless a test's own call to markPaid
 * marks an item as paid.
 */
package appstore;

import android.content.Intent;

import java.util.HashSet;

public final class BillingService {

	public static final String ACTION_PURCHASE = "appstore.billing.PURCHASE";
	public static final String EXTRA_ITEM = "item";

	private static final HashSet<String> paid = new HashSet<String>();

	private boolean connected = true;

	private BillingService() {
	}

	/** Connects to the store. */
	public static BillingService connect() {
		return new BillingService();
	}

	/** Whether the store holds the item as owned. */
	public boolean isOwned(String item) {
		return connected && paid.contains(item);
	}

	/** The Intent of the store's purchase screen for the item. */
	public Intent purchaseIntent(String item) {
		return new Intent(ACTION_PURCHASE).putExtra(EXTRA_ITEM, item);
	}

	/** Lets go of the store. */
	public void disconnect() {
		connected = false;
	}

	/** Marks the item as paid (true) or unpaid (false). For tests only. */
	public static void markPaid(String item, boolean isPaid) {
		if (isPaid) {
			paid.add(item);
		} else {
			paid.remove(item);
		}
	}
}
