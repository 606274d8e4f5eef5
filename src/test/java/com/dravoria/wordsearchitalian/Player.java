/*
 * Drives MainActivity in tests the way input would. setup brings the activity to the resumed,
 * visible state; taps are passed straight to its onTouch as ACTION_UP; and a drag is three board
 * touches at cell centres. locate searches GameConfig.letterGrid along BoardView.DIRECTIONS for a
 * word's cells, and find uses it to drag across the word in either direction. pref reads an int
 * from a named preferences file.
 */
package com.dravoria.wordsearchitalian;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Plays MainActivity as a person would: starts it, taps the menu, drags over the board. */
class Player {

	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	Player() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	//a tap on a menu view
	void tap(View view) {
		// onTouch is called directly with a release at 0,0, so no hit-testing of views takes
		// place.
		activity.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	int pref(String file, String key) {
		// A missing key reads as 0.
		return activity.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 0);
	}

	static void idle() {
		// Runs the tasks queued on the main looper, such as work posted by dialog clicks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	//a drag over the board from one cell to another, in cells
	void drag(int fromRow, int fromCol, int toRow, int toCol) {
		float cell = activity.boardView.cellSize;
		touch(MotionEvent.ACTION_DOWN, fromRow, fromCol, cell);
		// The move and the release both go to the end cell, so extendDrag has snapped the line
		// before checkWord reads it.
		touch(MotionEvent.ACTION_MOVE, toRow, toCol, cell);
		touch(MotionEvent.ACTION_UP, toRow, toCol, cell);
	}

	void touch(int action, int row, int col, float cell) {
		// x comes from the column and y from the row, each at the cell centre, so BoardView's
		// floor division lands on the intended cell.
		activity.boardView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (col + 0.5f) * cell, (row + 0.5f) * cell, 0));
	}

	//where the grid holds the word in a straight line: start row, start column, end row, end column
	static int[] locate(String word) {
		char[][] grid = GameConfig.letterGrid;
		int last = word.length() - 1;
		for (int r = 0; r < GameConfig.gridRows; r++) {
			for (int c = 0; c < GameConfig.gridCols; c++) {
				for (int[] d : BoardView.DIRECTIONS) {
					int endRow = r + d[0] * last, endCol = c + d[1] * last;
					if (endRow < 0 || endRow >= GameConfig.gridRows || endCol < 0 || endCol >= GameConfig.gridCols) continue;
					int i = 0;
					while (i <= last && grid[r + d[0] * i][c + d[1] * i] == word.charAt(i)) i++;
					// i passes last only when every letter matched. The first match in row,
					// column, then direction order is returned, or null when the word is not
					// found.
					if (i > last) return new int[] {r, c, endRow, endCol};
				}
			}
		}
		return null;
	}

	//finds the entry's word on the board, dragging from its last letter to its first when reversed
	void find(WordEntry entry, boolean reversed) {
		// The word must be on the grid, because locate returns null otherwise.
		int[] at = locate(entry.word);
		if (reversed) drag(at[2], at[3], at[0], at[1]);
		else drag(at[0], at[1], at[2], at[3]);
	}
}
