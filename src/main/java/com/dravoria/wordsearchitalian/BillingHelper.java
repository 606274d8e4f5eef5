/*
 * Holds the connection to BillingService for the remove_ads item and turns MainActivity's ads off
 * once the store reports that item owned. purchase needs connect to have run first, because it
 * uses store. The purchase screen's result comes back through handleActivityResult, which can be
 * given any request code, and dispose ends the connection. removeAds writes the purchase mark,
 * sets adsRemoved, hides the buy icon, and hides and drops the banner.
 */
package com.dravoria.wordsearchitalian;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import appstore.BillingService;

/**
 * Talks to the app store's billing service about the remove-ads item, and removes the ads once
 * the store holds it as owned.
 */
public class BillingHelper {

	static final String REMOVE_ADS_ITEM = "remove_ads";

	MainActivity activity;
	BillingService store;

	public BillingHelper(MainActivity pActivity) {
		activity = pActivity;
	}

	//asks the store whether the item was bought before
	public void connect() {
		store = BillingService.connect();
		if(store.isOwned(REMOVE_ADS_ITEM)) {
			removeAds();
		}
	}

	//starts the store's purchase screen
	public void purchase() {
		activity.startActivityForResult(store.purchaseIntent(REMOVE_ADS_ITEM), activity.purchaseRequestCode);
	}

	//true when the result was the purchase's; the ads go once the store confirms the item owned
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode != activity.purchaseRequestCode) {
			return false;
		}
		// An OK result is not enough on its own: the store must also hold the item as owned, so an
		// OK result for an unpaid item leaves the ads in place.
		if(resultCode == Activity.RESULT_OK && store != null && store.isOwned(REMOVE_ADS_ITEM)) {
			removeAds();
		}
		return true;
	}

	public void dispose() {
		if(store != null) {
			store.disconnect();
			store = null;
		}
	}

	//as at a start with the ads removed: no buy icon, no banner, no interstitial
	private void removeAds() {
		activity.markPurchased();
		activity.adsRemoved = true;
		activity.buyImage.setVisibility(View.GONE);
		// adView can already be null when the ads were removed earlier; a second call then only
		// repeats the flags and the icon.
		if(activity.adView != null) {
			activity.adView.setVisibility(View.GONE);
			activity.adView = null;
		}
	}
}
