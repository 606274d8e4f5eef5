/*
 * Pairs a word of the round with whether it is found; BoardView.checkWord sets found, and the
 * round ends once every entry has it.
 */
package com.dravoria.wordsearchitalian;

/**
 * A word of the round. found turns true once the player has identified it on the board.
 */
public class WordEntry {

	public String word;
	public boolean found = false;

	public WordEntry(String pWord) {
		word = pWord;
	}
}
