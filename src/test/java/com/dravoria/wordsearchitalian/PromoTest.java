/*
 * Robolectric tests of what Back does on the menu: the exit dialog and, when there is no exit
 * dialog, the rate prompt. PromoService.set chooses the code and a flag, where false gives no exit
 * dialog, and tearDown sets both back to 1 and true. Each new Player is a fresh start of
 * MainActivity, so the choice and rate values it keeps in preferences carry across starts within
 * one test.
 */
package com.dravoria.wordsearchitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import promo.PromoService;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {

	@After
	public void tearDown() {
		PromoService.set(1, true);
	}

	@Test
	public void backOnTheMenuTogglesTheSquareExitDialogWhoseChoicesFinish() {
		MainActivity a = new Player().activity;
		assertNotNull(a.exitDialog);

		// Back shows the exit dialog as a square of exitDialogSize, and a second Back hides it
		// without finishing.
		a.onBackPressed();
		assertTrue(a.exitDialog.isShowing());
		assertEquals(a.exitDialogSize, a.exitDialog.getWindow().getAttributes().width);
		assertEquals(a.exitDialogSize, a.exitDialog.getWindow().getAttributes().height);
		a.onBackPressed();
		assertFalse(a.exitDialog.isShowing());
		assertFalse(a.isFinishing());

		a.onBackPressed();
		// The view with id 103 sets choice type 1, finishes, and opens the promotion's link; after
		// that, later starts build no dialog.
		a.exitDialog.findViewById(103).performClick();
		assertEquals(1, a.getChoiceType());
		assertTrue(a.isFinishing());
		Intent opened = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(AppPromo.promoUrl, opened.getDataString());

		MainActivity yes = new Player().activity;
		assertNull(yes.exitDialog);
	}

	@Test
	public void theDialogIsBuiltUntilChosenOrRefusedTooOftenAndANewCodeResetsBoth() {
		MainActivity a = new Player().activity;
		// Id 101 adds one to the no count and also finishes.
		a.exitDialog.findViewById(101).performClick();
		assertEquals(1, a.getNoCount());
		assertTrue(a.isFinishing());

		// With NO_COUNT at maxNoCount - 1, which is 2, the dialog is still built. One more refusal
		// makes it 3, and no dialog is built after that.
		a.getSharedPreferences("CHOICE", Context.MODE_PRIVATE).edit().putInt("NO_COUNT", AppPromo.maxNoCount - 1).commit();
		assertNotNull(new Player().activity.exitDialog);
		a.incrementNoCount();
		assertNull(new Player().activity.exitDialog);

		// The new code 2 differs from the stored 1, so the choice is reset: count 0, code 2, and
		// the dialog is built again.
		PromoService.set(2, true);
		MainActivity fresh = new Player().activity;
		assertNotNull(fresh.exitDialog);
		assertEquals(0, fresh.getNoCount());
		assertEquals(2, fresh.getCode());

		// Id 102 also sets choice type 1 and opens an activity, so this code is not offered again.
		fresh.exitDialog.findViewById(102).performClick();
		assertEquals(1, fresh.getChoiceType());
		assertNotNull(shadowOf(fresh).getNextStartedActivity());
		assertNull(new Player().activity.exitDialog);

		// With the flag false, no dialog is built even though the code is unchanged.
		PromoService.set(2, false);
		assertNull(new Player().activity.exitDialog);
	}

	//Back on the menu, then a button of the rate prompt
	private static void rate(MainActivity a, int button) {
		a.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.app_quit_title), shadowOf(prompt).getTitle().toString());
		prompt.getButton(button).performClick();
		Player.idle();
	}

	@Test
	public void backWithNoExitDialogAsksForARatingAfterTwoGames() {
		PromoService.set(1, false);
		Player player = new Player();
		MainActivity a = player.activity;
		assertNull(a.exitDialog);

		// One round counts one play. With fewer than two plays, Back on the menu finishes at once,
		// and incrementPlayCount below brings the count to two.
		player.tap(a.startButton);
		a.showMenu();
		a.onBackPressed();
		assertTrue(a.isFinishing());

		MainActivity later = new Player().activity;
		later.incrementPlayCount();
		// Neutral keeps rate type 0 and finishes. Negative sets 1 and finishes, after which Back
		// finishes with no prompt. Positive sets 2, keeps the activity open, and opens this
		// package's store page.
		rate(later, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, later.getRateType());
		assertTrue(later.isFinishing());

		MainActivity no = new Player().activity;
		rate(no, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, no.getRateType());
		assertTrue(no.isFinishing());

		MainActivity after = new Player().activity;
		after.onBackPressed();
		assertTrue(after.isFinishing());

		// Putting rate type back to 0 makes the prompt appear again on the next start.
		after.setRateType(0);
		MainActivity yes = new Player().activity;
		rate(yes, DialogInterface.BUTTON_POSITIVE);
		assertEquals(2, yes.getRateType());
		assertFalse(yes.isFinishing());
		assertEquals("market://details?id=com.dravoria.wordsearchitalian", shadowOf(yes).getNextStartedActivity().getDataString());
	}
}
