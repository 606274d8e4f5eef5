/*
 * Plays rounds through Player and checks what the shared GameConfig fields and MainActivity's
 * views hold afterwards. Starting a round reads the topic and difficulty from GameConfig, so the
 * tests set those fields before tapping start. The words come from the asset named by wordsFile,
 * and Player.locate checks that each one is on the grid. Scores are checked in GameConfig.score,
 * the score label, the SCORE preferences and the leaderboard.
 */
package com.dravoria.wordsearchitalian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.widget.TextView;

import com.google.android.gms.games.c_2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@After
	public void tearDown() {
		c_2.k.clear();
	}

	private static ArrayList<String> words(MainActivity a, String file) throws Exception {
		ArrayList<String> words = new ArrayList<String>();
		// Words are read as ISO-8859-1, one per line, and upper-cased with the Italian locale so
		// they compare with the entries the game built.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(a.getAssets().open(file), "ISO-8859-1"))) {
			for (String line; (line = reader.readLine()) != null; ) words.add(line.toUpperCase(Locale.ITALIAN));
		}
		return words;
	}

	private static TextView label(MainActivity a, int i) {
		return (TextView) a.wordsPanel.getChildAt(i);
	}

	@Test
	public void startBuildsARoundOfEveryTopicAtEveryDifficultyInBoundedTime() throws Exception {
		Player player = new Player();
		MainActivity a = player.activity;
		// Difficulties 0, 1 and 2 give square grids of 9, 11 and 13 cells, holding 8, 12 and 16
		// words.
		int[] sizes = {9, 11, 13};
		int[] targets = {8, 12, 16};
		long begin = System.nanoTime();

		for (int topic = 0; topic < 10; topic++) {
			for (int difficulty = 0; difficulty < 3; difficulty++) {
				GameConfig.topicIndex = topic;
				GameConfig.difficultyIndex = difficulty;
				// showMenu runs first, so each start begins from the menu as a player's would.
				a.showMenu();
				player.tap(a.startButton);

				ArrayList<String> list = words(a, a.wordsFile);
				assertEquals(sizes[difficulty], GameConfig.letterGrid.length);
				assertEquals(sizes[difficulty], GameConfig.letterGrid[0].length);
				assertEquals(targets[difficulty], GameConfig.wordEntries.size());
				// Every built grid is expected to have at least two cells shared between words.
				assertTrue(GameConfig.crossCount >= 2);
				HashSet<String> distinct = new HashSet<String>();
				for (int i = 0; i < GameConfig.wordEntries.size(); i++) {
					String word = GameConfig.wordEntries.get(i).word;
					// Each word must come from the topic's file, appear only once, be findable in
					// a straight line, and be shown in the same position in wordsPanel.
					assertTrue(word, list.contains(word));
					assertTrue(word, distinct.add(word));
					assertNotNull(word, Player.locate(word));
					assertEquals(word, label(a, i).getText().toString());
				}
				for (char[] row : GameConfig.letterGrid) {
					for (char letter : row) assertTrue(letter >= 'A' && letter <= 'Z');
				}
				assertEquals("0", a.scoreText.getText().toString());
				assertEquals(1, a.gameState);
			}
		}
		// All 30 rounds must be built within 60 seconds, which puts a bound on how long placement
		// may retry.
		assertTrue((System.nanoTime() - begin) / 1_000_000_000L < 60);
		// Each start counts one play, so 30 starts give 30.
		assertEquals(30, a.getPlayCount());

		// Moving startTime back 65 seconds and running the looper makes the timer read 1:05, as
		// minutes and two-digit seconds.
		a.startTime -= 65_000;
		Player.idle();
		assertEquals("1:05", a.timerText.getText().toString());
	}

	@Test
	public void draggingOverAWordEitherWayStrikesItAndAddsTheTimeBonusOnce() {
		Player player = new Player();
		MainActivity a = player.activity;
		player.tap(a.startButton);
		WordEntry first = GameConfig.wordEntries.get(0);
		WordEntry second = GameConfig.wordEntries.get(1);

		// A one-cell drag at the corner matches no word here, scores nothing, and leaves the hint
		// empty after release.
		player.drag(0, 0, 0, 0);
		assertEquals(0, GameConfig.score);
		assertEquals("", a.hintText.getText().toString());

		player.find(first, false);
		assertTrue(first.found);
		// At elapsed time 0, a word scores 20000 and its label is struck through and greyed, while
		// the other labels stay dark grey.
		assertEquals(20000, GameConfig.score);
		assertEquals("20000", a.scoreText.getText().toString());
		assertTrue((label(a, 0).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals(a.getResources().getColor(R.color.grey), label(a, 0).getCurrentTextColor());
		assertEquals(0, label(a, 1).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
		assertEquals(a.getResources().getColor(R.color.darkgrey), label(a, 1).getCurrentTextColor());

		// Dragging the word again in reverse finds nothing new and adds nothing.
		player.find(first, true);
		assertEquals(20000, GameConfig.score);

		// At 60 seconds the second word adds only 5880, so the points for a word fall as time
		// passes.
		a.elapsedSeconds = 60;
		player.find(second, true);
		assertTrue(second.found);
		assertEquals(20000 + 5880, GameConfig.score);
	}

	@Test
	public void aDragFollowsTheNearestStraightLineAndShowsItsLetters() {
		Player player = new Player();
		MainActivity a = player.activity;
		player.tap(a.startButton);
		char[][] grid = GameConfig.letterGrid;
		float cell = a.boardView.cellSize;

		player.touch(android.view.MotionEvent.ACTION_DOWN, 0, 0, cell);
		// (1,3) is about 18 degrees from the start, which rounds to the row, with 3 steps.
		player.touch(android.view.MotionEvent.ACTION_MOVE, 1, 3, cell);
		assertEquals("" + grid[0][0] + grid[0][1] + grid[0][2] + grid[0][3], a.hintText.getText().toString());
		// (3,2) is about 56 degrees, which rounds to the diagonal, with (3+2+1)/2 = 3 steps.
		player.touch(android.view.MotionEvent.ACTION_MOVE, 3, 2, cell);
		assertEquals("" + grid[0][0] + grid[1][1] + grid[2][2] + grid[3][3], a.hintText.getText().toString());
		// (4,1) is about 76 degrees, which rounds to straight down, with 4 steps.
		player.touch(android.view.MotionEvent.ACTION_MOVE, 4, 1, cell);
		assertEquals("" + grid[0][0] + grid[1][0] + grid[2][0] + grid[3][0] + grid[4][0], a.hintText.getText().toString());
		// (-3,-3) points up-left off the board, so the line shrinks to the start cell alone.
		player.touch(android.view.MotionEvent.ACTION_MOVE, -3, -3, cell);
		assertEquals("" + grid[0][0], a.hintText.getText().toString());
		player.touch(android.view.MotionEvent.ACTION_UP, -3, -3, cell);
		assertEquals("", a.hintText.getText().toString());
	}

	@Test
	public void findingTheLastWordEndsTheRoundSavesTheScoresAndOffersNewGameAndMenu() {
		Player player = new Player();
		MainActivity a = player.activity;
		a.V();
		// Topic 4 at difficulty 0 uses it_animal.txt with 8 words; all are found at elapsed time
		// 0, giving 8 times 20000.
		GameConfig.topicIndex = 4;
		GameConfig.difficultyIndex = 0;
		player.tap(a.startButton);
		for (WordEntry entry : GameConfig.wordEntries) player.find(entry, false);

		int score = GameConfig.score;
		assertEquals(8 * 20000, score);
		assertTrue(a.endGameDialog.isShowing());
		// Another dialog was shown after the end dialog, so the latest dialog is not the end
		// dialog.
		assertNotSame(a.endGameDialog, ShadowDialog.getLatestDialog());
		assertEquals("Punteggio: " + score, a.endScoreText.getText().toString());
		assertEquals("Record: " + score, a.endRecordText.getText().toString());
		// The first score becomes both the record and the last score under the EASY keys, and it
		// reaches the easy board.
		assertEquals(score, player.pref("SCORE", "HIGHEST_SCORE_EASY"));
		assertEquals(score, player.pref("SCORE", "LAST_SCORE_EASY"));
		assertEquals(score, c_2.k.best(a.getString(R.string.leaderboard_easy)));

		// New game restarts the same topic and difficulty with fresh entries and a score of 0.
		a.newGameButton.performClick();
		assertFalse(a.endGameDialog.isShowing());
		assertEquals(1, a.gameState);
		assertEquals("it_animal.txt", a.wordsFile);
		assertEquals(8, GameConfig.wordEntries.size());
		assertFalse(GameConfig.wordEntries.get(0).found);
		assertEquals("0", a.scoreText.getText().toString());

		// Seven entries are marked found by hand, so one drag ends the round. At 600 seconds that
		// word scores 800, which replaces the last score but not the record.
		GameConfig.wordEntries.subList(1, 8).forEach(entry -> entry.found = true);
		a.elapsedSeconds = 600;
		player.find(GameConfig.wordEntries.get(0), true);
		assertEquals("Punteggio: 800", a.endScoreText.getText().toString());
		assertEquals("Record: " + score, a.endRecordText.getText().toString());
		assertEquals(800, player.pref("SCORE", "LAST_SCORE_EASY"));
		// Menu closes the dialog and returns to gameState 0.
		a.menuButton.performClick();
		assertFalse(a.endGameDialog.isShowing());
		assertEquals(0, a.gameState);
	}

	@Test
	public void backDuringARoundAsksWhetherToQuit() {
		Player player = new Player();
		MainActivity a = player.activity;
		player.tap(a.startButton);

		// Back during a round asks before quitting. Negative keeps playing; positive returns to
		// the menu, which then shows a dialog that is not an AlertDialog.
		a.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.game_quit_title), shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Player.idle();
		assertEquals(1, a.gameState);
		assertFalse(a.isFinishing());

		a.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Player.idle();
		assertEquals(0, a.gameState);
		Dialog ad = ShadowDialog.getLatestDialog();
		assertFalse(ad instanceof AlertDialog);
		assertTrue(ad.isShowing());
	}

	@Test
	public void stoppingAndRestartingHoldsTheClock() {
		Player player = new Player();
		MainActivity a = player.activity;
		player.tap(a.startButton);

		player.controller.pause().stop();
		//played a minute, then stopped half a minute ago
		a.pauseTime -= 30_000;
		a.startTime = a.pauseTime - 60_000;
		player.controller.restart().start().resume();
		Player.idle();
		assertEquals("1:00", a.timerText.getText().toString());

		//the round ends, and the player leaves the end dialog up a minute, then stops and comes back
		for (WordEntry entry : GameConfig.wordEntries) player.find(entry, false);
		// Once the round has ended the clock no longer moves: taking a minute off startTime still
		// leaves 1:00 after a stop and restart.
		a.startTime -= 60_000;
		player.controller.pause().stop().restart().start().resume();
		Player.idle();
		assertEquals("1:00", a.timerText.getText().toString());
	}

	@Test
	public void placingFitsWordsOnEmptyOrSameLettersAndCountsSharedCells() {
		Player player = new Player();
		BoardView board = player.activity.boardView;
		GameConfig.gridRows = 3;
		GameConfig.gridCols = 3;
		// In a 3x3 grid whose middle row is A, empty, C, ABC can only go left to right along that
		// row. It shares the A and the C, so crossCount becomes 2.
		GameConfig.letterGrid = new char[][] {"ZZZ".toCharArray(), {'A', '\0', 'C'}, "ZZZ".toCharArray()};
		GameConfig.crossCount = 0;

		assertTrue(board.placeWord("ABC"));
		assertEquals("ABC", new String(GameConfig.letterGrid[1]));
		assertEquals(2, GameConfig.crossCount);
		// Every line of XYZ meets a Z, A or C that does not match, so placement fails after
		// MAX_TRIES and crossCount stays at 2.
		assertFalse(board.placeWord("XYZ"));
		assertEquals(2, GameConfig.crossCount);

		GameConfig.gridValid = true;
		GameConfig.wordEntries.clear();
		GameConfig.wordEntries.add(new WordEntry("ABCD"));
		// ABCD is longer than any line of a 3x3 grid, so placeWords sets gridValid false but still
		// fills every cell with A to Z.
		board.placeWords();
		assertFalse(GameConfig.gridValid);
		for (char[] row : GameConfig.letterGrid) {
			for (char letter : row) assertTrue(letter >= 'A' && letter <= 'Z');
		}
	}
}
