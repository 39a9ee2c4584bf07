/*
 * Checks that two anagrams of length 5 earn the 5-letter anagram achievement only once, both in
 * the return value and in the stored achievements.
 */
package com.bribeza.wordregress.achievements;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class AchievementsTest {

	@Test
	public void twoAnagramsOfOneNewLengthEarnItsAchievementOnce() {
		Achievements achievements = new Achievements();
		assertEquals(Arrays.asList(AchievementTypes.CREATED_5_lETTER_ANAGRAM),
				achievements.processLargestAnagram(Arrays.asList(5, 5)));
		assertEquals(Arrays.asList(AchievementTypes.CREATED_5_lETTER_ANAGRAM), achievements.getCurrentAchievements());
		assertEquals(1, achievements.getGameAchievements().size());
	}
}
