/*
 * Holds the game's state in static fields, which stay set across activity starts and across tests
 * in one process until they are written again. topicNames, topicImages and topicColors are all
 * read with the same topicIndex.
 */
package com.dravoria.wordsearchitalian;

import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * The game's shared state: MainActivity writes the screen, topic and difficulty settings, and
 * BoardView reads the grid settings and writes the grid of the round.
 */
public class GameConfig {

	//screen size in pixels and height over width
	public static int screenWidth;
	public static int screenHeight;
	public static double screenRatio;

	//type face for all texts
	public static Typeface gameTypeface;

	//topics: names, images and top bar colours share one index
	public static int topicCount = 10;
	public static String[] topicNames;
	public static int[] topicImages;
	public static int[] topicColors;
	public static int topicIndex;

	//difficulty levels
	public static String[] difficultyNames;
	public static int difficultyIndex;

	//grid of the round
	public static int gridRows;
	public static int gridCols;
	public static int wordTarget;
	public static char[][] letterGrid;
	/**
	 * prepareBoard divides boardSize by gridRows to get the cell size in the units the board draws
	 * in.
	 */
	public static int boardSize;

	//set by BoardView.placeWords for each attempt
	public static int crossCount;
	public static boolean gridValid;

	//the words of the round
	public static ArrayList<WordEntry> wordEntries = new ArrayList<WordEntry>();

	public static int score;
}
