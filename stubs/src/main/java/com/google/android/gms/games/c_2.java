/*
 * Stand-in for the games services entry point, which can't be had here. k holds the leaderboards:
 * a(client, boardId) gives the Intent that shows a board, and a(client, boardId, score) submits a
 * score. The stand-in keeps each board's best score in memory.
 */
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;

public final class c_2 {

	public static final Leaderboards k = new Leaderboards();

	public static final class Leaderboards {

		public static final String ACTION_SHOW = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_BOARD = "leaderboard";

		private final HashMap<String, Integer> best = new HashMap<String, Integer>();

		/** The Intent that shows the board boardId. */
		public Intent a(Object client, String boardId) {
			return new Intent(ACTION_SHOW).putExtra(EXTRA_BOARD, boardId);
		}

		/** Submits a score to the board boardId, which keeps the best one. */
		public void a(Object client, String boardId, int score) {
			Integer old = best.get(boardId);
			if (old == null || score > old) {
				best.put(boardId, score);
			}
		}

		/** The best score of the board boardId, 0 when none was submitted. */
		public int best(String boardId) {
			Integer score = best.get(boardId);
			return score == null ? 0 : score;
		}

		/** Forgets every board's scores. For tests. */
		public void clear() {
			best.clear();
		}
	}
}
