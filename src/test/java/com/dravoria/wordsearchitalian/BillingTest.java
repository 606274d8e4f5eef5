/*
 * Robolectric tests of the remove-ads purchase, run through MainActivity and the markPaid switch
 * of BillingService. Each test starts a fresh MainActivity through Player, and tearDown clears the
 * paid mark so it cannot carry into the next test. A purchase runs from the buy icon, through a
 * confirmation dialog, to an activity started for result with request code 5000, whose result the
 * test then delivers by hand.
 */
package com.dravoria.wordsearchitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import appstore.BillingService;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	@After
	public void tearDown() {
		BillingService.markPaid(BillingHelper.REMOVE_ADS_ITEM, false);
	}

	//taps the buy icon, answers the dialog and comes back from the store's purchase screen
	private static void buy(Player player) {
		MainActivity a = player.activity;
		player.tap(a.buyImage);
		// The positive button confirms, and idling the main looper runs the work the click posted
		// before the started intent is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Player.idle();
		ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(5000, started.requestCode);
		assertEquals(BillingService.ACTION_PURCHASE, started.intent.getAction());
		// The result is delivered as if the store's screen had returned OK; whether the ads go
		// depends only on the paid mark.
		shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
	}

	@Test
	public void buyingRemovesTheAdsOnlyOnceTheStoreHoldsTheItemPaid() {
		Player player = new Player();
		MainActivity a = player.activity;

		player.tap(a.buyImage);
		assertEquals(a.getString(R.string.remove_ads), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// The negative button closes the dialog and starts no purchase.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Player.idle();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		// An OK result while the item is not marked paid changes nothing: buy state stays 0, and
		// the banner and the icon stay.
		buy(player);
		assertEquals(0, a.getBuyState());
		assertFalse(a.adsRemoved);
		assertNotNull(a.adView);
		assertEquals(View.VISIBLE, a.buyImage.getVisibility());

		// Once the item is paid, the same flow gives buy state 1, sets adsRemoved, drops adView,
		// and hides both the banner view and the buy icon.
		BillingService.markPaid(BillingHelper.REMOVE_ADS_ITEM, true);
		buy(player);
		assertEquals(1, a.getBuyState());
		assertTrue(a.adsRemoved);
		assertNull(a.adView);
		assertEquals(View.GONE, a.buyImage.getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());

		// A full round followed by a return to the menu must not bring back either the banner or
		// the buy icon.
		player.tap(a.startButton);
		assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
		for (WordEntry entry : GameConfig.wordEntries) player.find(entry, false);
		assertSame(a.endGameDialog, ShadowDialog.getLatestDialog());
		a.menuButton.performClick();
		assertEquals(View.GONE, a.buyImage.getVisibility());
	}

	@Test
	public void aPaidItemRemovesTheAdsAtTheNextStart() {
		// The item is marked paid before the activity starts, so the ads are gone straight after
		// setup, with no purchase made.
		BillingService.markPaid(BillingHelper.REMOVE_ADS_ITEM, true);
		MainActivity a = new Player().activity;

		assertEquals(1, a.getBuyState());
		assertNull(a.adView);
		assertEquals(View.GONE, a.buyImage.getVisibility());

		// A second start also builds no exit dialog and never loads the banner view.
		MainActivity next = new Player().activity;
		assertTrue(next.adsRemoved);
		assertNull(next.adView);
		assertNull(next.exitDialog);
		assertFalse(((com.google.android.gms.ads.AdView) next.findViewById(R.id.adView)).isLoaded());
	}

	@Test
	public void onlyThePurchaseResultIsTakenAndOtherRequestCodesArePassedOn() {
		MainActivity a = new Player().activity;
		// The item is marked paid after setup, so buy state stays 0 until a purchase result is
		// handled.
		BillingService.markPaid(BillingHelper.REMOVE_ADS_ITEM, true);

		// Another request code returns false and removes nothing, leaving it for other handlers. A
		// cancelled purchase result is taken, but it removes nothing either.
		assertFalse(a.billing.handleActivityResult(a.leaderboardRequestCode, Activity.RESULT_OK, null));
		assertEquals(0, a.getBuyState());
		assertTrue(a.billing.handleActivityResult(a.purchaseRequestCode, Activity.RESULT_CANCELED, null));
		assertEquals(0, a.getBuyState());
		assertTrue(a.billing.handleActivityResult(a.purchaseRequestCode, Activity.RESULT_OK, null));
		assertEquals(1, a.getBuyState());
	}
}
