/*
 * Callback with no arguments, fired when a game timer runs out.
 */
package com.bribeza.wordregress.listeners;

public interface IGameTimerListener {

	void timeFinished();
	
}
