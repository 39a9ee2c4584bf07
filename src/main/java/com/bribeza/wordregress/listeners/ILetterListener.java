/*
 * Callback that receives the BoardLetter the user selected on the board.
 */
package com.bribeza.wordregress.listeners;

import com.bribeza.wordregress.entities.gameboard.BoardLetter;

public interface ILetterListener {

	public void letterSelected(BoardLetter boardLetter);
	
}
