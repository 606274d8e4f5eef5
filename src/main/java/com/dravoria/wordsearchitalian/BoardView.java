/*
 * Places the words, draws the grid and takes touch input for a round, all through GameConfig's
 * static grid fields. prepareBoard has to run after GameConfig.boardSize and gridRows are set,
 * since cellSize comes from them and onDraw draws nothing while it is 0. placeWords fills
 * letterGrid and sets gridValid and crossCount for one attempt. A touch starts a drag line, each
 * move snaps its end with extendDrag, and the release passes the covered letters to checkWord,
 * which records the line and calls back into MainActivity.
 */
package com.dravoria.wordsearchitalian;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * The letter grid of a round: places the words, draws the letters and the marks, and takes the
 * player's drags, telling MainActivity about each word found and about the end of the round.
 */
public class BoardView extends View {

	//the eight straight directions as row and column steps
	static final int[][] DIRECTIONS = {{0, 1}, {1, 0}, {1, 1}, {-1, 1}, {0, -1}, {-1, 0}, {-1, -1}, {1, -1}};
	//random tries for each word before it counts as not placed
	static final int MAX_TRIES = 300;

	MainActivity activity;
	Random random = new Random();
	float cellSize;

	//lines as start row, start column, end row, end column
	ArrayList<int[]> foundLines = new ArrayList<int[]>();
	int[] dragLine;

	Paint letterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	Paint dragPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BoardView(Context context) {
		super(context);
		activity = (MainActivity) context;
		letterPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
		letterPaint.setTextAlign(Paint.Align.CENTER);
		foundPaint.setColor(Color.argb(0x80, 0x43, 0xA0, 0x47));
		foundPaint.setStrokeCap(Paint.Cap.ROUND);
		dragPaint.setColor(Color.argb(0x80, 0xFB, 0x8C, 0x00));
		dragPaint.setStrokeCap(Paint.Cap.ROUND);
	}

	//readies the board for a new round
	public void prepareBoard() {
		// Cells are square and sized by the row count; for example, a boardSize of 900 over 9 rows
		// gives 100-pixel cells.
		cellSize = (float) GameConfig.boardSize / GameConfig.gridRows;
		foundLines.clear();
		dragLine = null;
		invalidate();
	}

	//one attempt at placing every word of the round, then random letters in the empty cells
	public void placeWords() {
		char[][] grid = GameConfig.letterGrid;
		for(int r = 0; r < GameConfig.gridRows; r++) {
			for(int c = 0; c < GameConfig.gridCols; c++) {
				// '\0' marks a cell as empty; placeWord treats it as free and the fill loop below
				// replaces it.
				grid[r][c] = '\0';
			}
		}
		for(WordEntry entry : GameConfig.wordEntries) {
			if(!placeWord(entry.word)) {
				// At the first word that cannot be placed, the remaining words are skipped.
				// gridValid is never set true in this method, so its earlier value stands when all
				// words fit.
				GameConfig.gridValid = false;
				break;
			}
		}
		for(int r = 0; r < GameConfig.gridRows; r++) {
			for(int c = 0; c < GameConfig.gridCols; c++) {
				if(grid[r][c] == '\0') {
					// Only empty cells get a random letter from A to Z; letters that were placed
					// are kept.
					grid[r][c] = (char) ('A' + random.nextInt(26));
				}
			}
		}
	}

	//places the word in a random straight line where each cell is empty or holds the same letter
	boolean placeWord(String word) {
		char[][] grid = GameConfig.letterGrid;
		int last = word.length() - 1;
		// Start and direction are random on each try, so a word can fail after MAX_TRIES even when
		// a fitting line exists.
		for(int t = 0; t < MAX_TRIES; t++) {
			int[] d = DIRECTIONS[random.nextInt(DIRECTIONS.length)];
			int row = random.nextInt(GameConfig.gridRows);
			int col = random.nextInt(GameConfig.gridCols);
			// Only the end cell needs checking: the start is already inside the grid and the line
			// is straight, so every cell between is inside too. For example, a 5-letter word
			// starting at column 6 and going right in a 9-column grid would end at column 10, so
			// it is skipped.
			if(!inGrid(row + d[0] * last, col + d[1] * last)) continue;

			int shared = 0;
			boolean fits = true;
			for(int i = 0; i <= last && fits; i++) {
				char letter = grid[row + d[0] * i][col + d[1] * i];
				// A cell that already holds the same letter is counted as shared with a word
				// placed earlier.
				if(letter == word.charAt(i)) shared++;
				else if(letter != '\0') fits = false;
			}
			if(!fits) continue;

			for(int i = 0; i <= last; i++) {
				grid[row + d[0] * i][col + d[1] * i] = word.charAt(i);
			}
			// crossCount only grows here and is not reset in this class, so it sums shared cells
			// across every word placed since it was last set to 0.
			GameConfig.crossCount += shared;
			return true;
		}
		return false;
	}

	boolean inGrid(int row, int col) {
		return row >= 0 && row < GameConfig.gridRows && col >= 0 && col < GameConfig.gridCols;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		char[][] grid = GameConfig.letterGrid;
		if(grid == null || cellSize == 0) return;

		// Lines are drawn before the letters so the letters stay on top of them.
		for(int[] line : foundLines) drawLine(canvas, line, foundPaint);
		if(dragLine != null) drawLine(canvas, dragLine, dragPaint);

		letterPaint.setTypeface(GameConfig.gameTypeface);
		letterPaint.setTextSize(cellSize * 0.6f);
		// ascent is negative and descent positive, so subtracting their mean from the cell centre
		// puts the middle of the text on that centre.
		float offset = (letterPaint.ascent() + letterPaint.descent()) / 2;
		for(int r = 0; r < GameConfig.gridRows; r++) {
			for(int c = 0; c < GameConfig.gridCols; c++) {
				canvas.drawText(String.valueOf(grid[r][c]), (c + 0.5f) * cellSize, (r + 0.5f) * cellSize - offset, letterPaint);
			}
		}
	}

	void drawLine(Canvas canvas, int[] line, Paint paint) {
		paint.setStrokeWidth(cellSize * 0.8f);
		// Entries 0 and 2 are rows and give y, entries 1 and 3 are columns and give x, each at the
		// cell centre; a round cap with a stroke 0.8 cells wide draws a rounded band over the
		// letters.
		canvas.drawLine((line[1] + 0.5f) * cellSize, (line[0] + 0.5f) * cellSize,
				(line[3] + 0.5f) * cellSize, (line[2] + 0.5f) * cellSize, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// floor gives negative cells for touches above or left of the board. inGrid rejects these
		// on a down, and extendDrag pulls them back inside on a move.
		int row = (int) Math.floor(event.getY() / cellSize);
		int col = (int) Math.floor(event.getX() / cellSize);

		switch(event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false on the down means the view receives no further events of that
			// gesture.
			if(!inGrid(row, col)) return false;
			dragLine = new int[] {row, col, row, col};
			break;
		case MotionEvent.ACTION_MOVE:
			if(dragLine == null) return false;
			extendDrag(row, col);
			break;
		case MotionEvent.ACTION_UP:
			if(dragLine == null) return false;
			extendDrag(row, col);
			checkWord(dragLine);
			dragLine = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			dragLine = null;
			break;
		}
		// While a drag is active, hintText shows the letters under it; it is emptied when the drag
		// ends or is cancelled.
		activity.hintText.setText(dragLine == null ? "" : lettersOf(dragLine));
		invalidate();
		return true;
	}

	//moves the drag's end to the cell on the nearest straight line from its start
	void extendDrag(int row, int col) {
		int dRow = row - dragLine[0];
		int dCol = col - dragLine[1];
		// The angle from the start to the touch is rounded to the nearest multiple of 45 degrees,
		// and its rounded sine and cosine give the step. For example, a touch at (1,3) from (0,0)
		// is about 18 degrees, which rounds to 0, so the step is (0,1) along the row.
		double octant = Math.round(Math.atan2(dRow, dCol) / (Math.PI / 4)) * (Math.PI / 4);
		int stepRow = (int) Math.round(Math.sin(octant));
		int stepCol = (int) Math.round(Math.cos(octant));
		int steps;
		if(stepRow == 0) steps = Math.abs(dCol);
		else if(stepCol == 0) steps = Math.abs(dRow);
		else steps = (Math.abs(dRow) + Math.abs(dCol) + 1) / 2;
		// The length shrinks until the end cell is inside the grid. A touch at (-3,-3) from (0,0)
		// steps up-left and shrinks to 0, leaving a line of one cell.
		while(steps > 0 && !inGrid(dragLine[0] + stepRow * steps, dragLine[1] + stepCol * steps)) {
			steps--;
		}
		dragLine[2] = dragLine[0] + stepRow * steps;
		dragLine[3] = dragLine[1] + stepCol * steps;
	}

	String lettersOf(int[] line) {
		// The length is the larger offset and the signs give the step. This works because
		// extendDrag only makes horizontal, vertical or 45-degree lines. The letters are read from
		// the start to the end.
		int steps = Math.max(Math.abs(line[2] - line[0]), Math.abs(line[3] - line[1]));
		int stepRow = Integer.signum(line[2] - line[0]);
		int stepCol = Integer.signum(line[3] - line[1]);
		StringBuilder letters = new StringBuilder();
		for(int i = 0; i <= steps; i++) {
			letters.append(GameConfig.letterGrid[line[0] + stepRow * i][line[1] + stepCol * i]);
		}
		return letters.toString();
	}

	//marks the round's word, read either way, that the line covers and that is not found yet
	void checkWord(int[] line) {
		String letters = lettersOf(line);
		String reversed = new StringBuilder(letters).reverse().toString();
		for(WordEntry entry : GameConfig.wordEntries) {
			// At most one entry is marked per drag. An entry that is already found is skipped, so
			// dragging it again matches nothing. The same array is kept in foundLines, which is
			// why a new drag always gets a new array.
			if(!entry.found && (entry.word.equals(letters) || entry.word.equals(reversed))) {
				entry.found = true;
				foundLines.add(line);
				activity.markFoundWords();
				// The round ends only when every entry is found, so showEndGameDialog is reached
				// once, by the drag that finds the last word.
				for(WordEntry other : GameConfig.wordEntries) {
					if(!other.found) return;
				}
				activity.showEndGameDialog();
				return;
			}
		}
	}
}
