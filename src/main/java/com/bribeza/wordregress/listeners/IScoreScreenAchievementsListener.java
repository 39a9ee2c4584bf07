/*
 * Callback with no arguments for choosing achievements from the score screen.
 */
package com.bribeza.wordregress.listeners;

public interface IScoreScreenAchievementsListener {

	void achievementsSelected();
	
}
