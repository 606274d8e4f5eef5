/*
 * Robolectric tests of the main menu as launched through Player. They cover the default Italian
 * labels, the banner and the interstitial, the topic and difficulty arrows with their wrap-around
 * and colours, and the high-scores button. Some tests set topic and difficulty in GameConfig's
 * static fields directly before tapping. tearDown puts back the static state these tests change,
 * so later tests start from the defaults.
 */
package com.dravoria.wordsearchitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.games.c_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@After
	public void tearDown() {
		com.google.a.a.a.a_2.refuseSignIn(false);
		c_2.k.clear();
	}

	private static int color(View view) {
		// Works only for views whose background is a plain ColorDrawable, as it is for the top bar
		// and the menu root.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static int imageRes(android.widget.ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void launchShowsTheMenuWithTheBannerLoadedAndHiddenAndAnInterstitialRequested() throws Exception {
		Player player = new Player();
		MainActivity a = player.activity;

		assertEquals("Cerca Parole", a.titleText.getText().toString());
		assertEquals(R.drawable.all, imageRes(a.topicImage));
		assertEquals("Tutti", a.topicLabel.getText().toString());
		assertEquals("Normale", a.difficultyLabel.getText().toString());
		assertEquals(View.VISIBLE, a.startButton.getVisibility());
		assertEquals(View.VISIBLE, a.highScoresButton.getVisibility());
		assertEquals(View.VISIBLE, a.buyImage.getVisibility());
		assertEquals(View.GONE, a.boardView.getVisibility());
		assertEquals(0, a.gameState);

		// At launch the banner is already loaded, but it stays hidden while the menu shows.
		assertTrue(a.adView.isLoaded());
		assertEquals(View.GONE, a.adView.getVisibility());
		// interstitialAd is private, so the test reads it through reflection.
		Field field = MainActivity.class.getDeclaredField("interstitialAd");
		field.setAccessible(true);
		assertTrue(((com.google.android.gms.ads.g) field.get(a)).a());
	}

	@Test
	public void topicArrowsStepThroughAllTenTopicsAndWrapBothWays() {
		Player player = new Player();
		MainActivity a = player.activity;
		String[] names = a.getResources().getStringArray(R.array.topic_array);
		int[] buttons = {R.drawable.button10_normal, R.drawable.button11_normal, R.drawable.button12_normal,
				R.drawable.button13_normal, R.drawable.button14_normal, R.drawable.button15_normal,
				R.drawable.button16_normal, R.drawable.button17_normal, R.drawable.button18_normal,
				R.drawable.button19_normal};

		for (int step = 1; step <= 10; step++) {
			player.tap(a.topicRightArrow);
			// Ten taps to the right visit topics 1 to 9 and then wrap to 0, since the topic is
			// step % 10. Each tap must update the label, the image, both button backgrounds and
			// the top bar colour together.
			int topic = step % 10;
			assertEquals(topic, GameConfig.topicIndex);
			assertEquals(names[topic], a.topicLabel.getText().toString());
			assertEquals(GameConfig.topicImages[topic], imageRes(a.topicImage));
			assertEquals(buttons[topic], shadowOf(a.startButton.getBackground()).getCreatedFromResId());
			assertEquals(buttons[topic], shadowOf(a.newGameButton.getBackground()).getCreatedFromResId());
			assertEquals(a.getResources().getColor(GameConfig.topicColors[topic]), color(a.topBar));
		}

		// One tap to the left from topic 0 wraps to 9, the last topic.
		player.tap(a.topicLeftArrow);
		assertEquals(9, GameConfig.topicIndex);
		assertEquals("Viaggi", a.topicLabel.getText().toString());
		assertEquals(R.drawable.travel, imageRes(a.topicImage));
		assertEquals(R.drawable.button19_normal, shadowOf(a.startButton.getBackground()).getCreatedFromResId());
		assertEquals(a.getResources().getColor(R.color.green), color(a.topBar));
	}

	@Test
	public void difficultyArrowsStepThroughTheThreeAndWrapWithTheMenuBackground() {
		Player player = new Player();
		MainActivity a = player.activity;
		View main = a.findViewById(R.id.main);
		// Difficulty 1 is the default and colours the menu peach2. Right moves to 2 (peach3),
		// right again wraps to 0 (peach1), and left from 0 wraps back to 2.
		assertEquals(a.getResources().getColor(R.color.peach2), color(main));

		player.tap(a.difficultyRightArrow);
		assertEquals("Difficile", a.difficultyLabel.getText().toString());
		assertEquals(a.getResources().getColor(R.color.peach3), color(main));
		player.tap(a.difficultyRightArrow);
		assertEquals("Facile", a.difficultyLabel.getText().toString());
		assertEquals(a.getResources().getColor(R.color.peach1), color(main));
		player.tap(a.difficultyLeftArrow);
		assertEquals(2, GameConfig.difficultyIndex);
		assertEquals(a.getResources().getColor(R.color.peach3), color(main));
		player.tap(a.difficultyLeftArrow);
		assertEquals(1, GameConfig.difficultyIndex);
	}

	@Test
	public void highScoresSignsInSubmitsTheLastScoreAndOpensTheBoardOfEachDifficulty() {
		Player player = new Player();
		MainActivity a = player.activity;
		ShadowActivity shadow = shadowOf(a);
		int[] boards = {R.string.leaderboard_easy, R.string.leaderboard_normal, R.string.leaderboard_hard};

		GameConfig.difficultyIndex = 0;
		// A last score of 700 is stored for difficulty 0 before the first tap, and that tap
		// submits it to the easy board.
		a.saveLastScore(700);
		assertFalse(a.U());
		player.tap(a.highScoresButton);
		assertTrue(a.U());
		assertEquals(700, c_2.k.best(a.getString(R.string.leaderboard_easy)));

		// The first tap has already opened the easy board, so only difficulties 1 and 2 need
		// another tap. Each opens with request code 5001 and names the board for the current
		// difficulty.
		for (int difficulty = 0; difficulty < 3; difficulty++) {
			if (difficulty > 0) {
				GameConfig.difficultyIndex = difficulty;
				player.tap(a.highScoresButton);
			}
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			assertEquals(5001, started.requestCode);
			assertEquals(c_2.Leaderboards.ACTION_SHOW, started.intent.getAction());
			assertEquals(a.getString(boards[difficulty]), started.intent.getStringExtra(c_2.Leaderboards.EXTRA_BOARD));
		}
		// The hard board stays at 0, since the only score saved was 700 for easy.
		assertEquals(0, c_2.k.best(a.getString(R.string.leaderboard_hard)));
	}

	@Test
	public void aRefusedSignInDropsTheRequestAndOpensNothing() {
		com.google.a.a.a.a_2.refuseSignIn(true);
		Player player = new Player();
		MainActivity a = player.activity;

		// Sign-in is refused before launch, so the tap leaves no pending leaderboard and starts no
		// activity.
		player.tap(a.highScoresButton);
		assertFalse(a.U());
		assertFalse(a.pendingLeaderboard);
		assertNull(shadowOf(a).getNextStartedActivityForResult());

		a.p();
		// Nothing is started later either, because the request was dropped.
		assertNull(shadowOf(a).getNextStartedActivityForResult());
	}
}
