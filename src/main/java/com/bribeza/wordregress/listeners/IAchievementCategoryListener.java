/*
 * Callback for reacting when the user picks an achievement category.
 */
package com.bribeza.wordregress.listeners;

import com.bribeza.wordregress.achievements.AchievementTypes;

public interface IAchievementCategoryListener {

	void achievementCategorySelected(AchievementTypes.AchievementCategory category);
	
}
