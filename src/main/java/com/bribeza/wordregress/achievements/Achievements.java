/*
 * Tracks which achievements have been earned and the best score, and turns end-of-game statistics
 * into newly unlocked achievement types. Each process method checks one statistic against fixed
 * thresholds and skips types already in the earned list. It then passes the new types to
 * processNewAchievements, which adds them to the per-game list and, except HIGH_SCORE, to the
 * earned list. Saved state is rebuilt with setHighScore and repeated process(String) calls, and is
 * written back through getAllAchievementsString. The per-game list keeps growing across process
 * calls until resetRecentAchievements clears it.
 */
package com.bribeza.wordregress.achievements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import com.bribeza.wordregress.achievements.AchievementTypes.AchievementCategory;

public class Achievements {

	/**
	 * Key written on the first line of getAllAchievementsString, paired with the high score as
	 * KEY=value.
	 */
	public static final String HIGH_SCORE_VALUE = "HIGH_SCORE_VALUE";

	// list of persisted achievements
	private List<AchievementTypes> currentAchievements = new ArrayList<AchievementTypes>();

	// this is just to keep track of returned achievements for one game
	private List<AchievementTypes> recentAchievements = new ArrayList<AchievementTypes>();

	/**
	 * Best score seen so far. It starts at 0, so the first positive score given to processScore
	 * counts as a new high score unless setHighScore has restored a saved value first.
	 */
	private int highScore = 0;
	
	// selects the category used by getGameHighestAchievementByCategory
	public int currentIndex = 0;

	/**
	 * Returns the achievements unlocked by one final score, in descending threshold order, and
	 * records them. For example, with an empty earned list and highScore 0, a score of 12000
	 * yields HIGH_SCORE, then the 10000, 5000, 2500, 1000 and 500 point types.
	 */
	public List<AchievementTypes> processScore(int score) {

		List<AchievementTypes> newAchievementTypes = new ArrayList<AchievementTypes>();

		// The comparison is strictly greater, so equalling the current high score does not yield
		// HIGH_SCORE again. highScore is updated here, before any other threshold is checked.
		if (score > highScore) {
			highScore = score;
			newAchievementTypes.add(AchievementTypes.HIGH_SCORE);
		}
		// Each tier is checked on its own against the earned list only. The thresholds all differ,
		// so one call never adds the same type twice.
		if ((score >= 100000) && !currentAchievements.contains(AchievementTypes.SCORED_100000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_100000_POINTS);
		}
		if ((score >= 50000) && !currentAchievements.contains(AchievementTypes.SCORED_50000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_50000_POINTS);
		}
		if ((score >= 25000) && !currentAchievements.contains(AchievementTypes.SCORED_25000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_25000_POINTS);
		}
		if ((score >= 20000) && !currentAchievements.contains(AchievementTypes.SCORED_20000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_20000_POINTS);
		}
		if ((score >= 15000) && !currentAchievements.contains(AchievementTypes.SCORED_15000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_15000_POINTS);
		}
		if ((score >= 10000) && !currentAchievements.contains(AchievementTypes.SCORED_10000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_10000_POINTS);
		}
		if ((score >= 5000) && !currentAchievements.contains(AchievementTypes.SCORED_5000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_5000_POINTS);
		}
		if ((score >= 2500) && !currentAchievements.contains(AchievementTypes.SCORED_2500_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_2500_POINTS);
		}
		if ((score >= 1000) && !currentAchievements.contains(AchievementTypes.SCORED_1000_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_1000_POINTS);
		}
		if ((score >= 500) && !currentAchievements.contains(AchievementTypes.SCORED_500_POINTS)) {
			newAchievementTypes.add(AchievementTypes.SCORED_500_POINTS);
		}
		processNewAchievements(newAchievementTypes);
		return newAchievementTypes;
	}

	/**
	 * Same pattern as processScore, applied to the multiplier reached. Every tier at or below the
	 * value and not yet earned is returned, so 12 with nothing earned gives the 10X, 5X and 3X
	 * types.
	 */
	public List<AchievementTypes> processMultiplier(int multiplier) {

		List<AchievementTypes> newAchievementTypes = new ArrayList<AchievementTypes>();

		if ((multiplier >= 30) && !currentAchievements.contains(AchievementTypes.EARNED_30X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_30X_MULTIPLIER);
		}
		if ((multiplier >= 25) && !currentAchievements.contains(AchievementTypes.EARNED_25X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_25X_MULTIPLIER);
		}
		if ((multiplier >= 20) && !currentAchievements.contains(AchievementTypes.EARNED_20X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_20X_MULTIPLIER);
		}
		if ((multiplier >= 15) && !currentAchievements.contains(AchievementTypes.EARNED_15X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_15X_MULTIPLIER);
		}
		if ((multiplier >= 10) && !currentAchievements.contains(AchievementTypes.EARNED_10X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_10X_MULTIPLIER);
		}
		if ((multiplier >= 5) && !currentAchievements.contains(AchievementTypes.EARNED_5X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_5X_MULTIPLIER);
		}
		if ((multiplier >= 3) && !currentAchievements.contains(AchievementTypes.EARNED_3X_MULTIPLIER)) {
			newAchievementTypes.add(AchievementTypes.EARNED_3X_MULTIPLIER);
		}
		processNewAchievements(newAchievementTypes);
		return newAchievementTypes;
	}

	/**
	 * Returns every anagram-count tier reached and not yet earned, highest first. For example, a
	 * count of 16 with nothing earned gives the 15, 10, 5 and 3 anagram types.
	 */
	public List<AchievementTypes> processAnagramCount(int anagramCount) {
		List<AchievementTypes> newAchievementTypes = new ArrayList<AchievementTypes>();

		if (anagramCount >= 75 && !currentAchievements.contains(AchievementTypes.USED_75_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_75_ANAGRAMS);
		}
		if (anagramCount >= 50 && !currentAchievements.contains(AchievementTypes.USED_50_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_50_ANAGRAMS);
		}
		if (anagramCount >= 35 && !currentAchievements.contains(AchievementTypes.USED_35_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_35_ANAGRAMS);
		}
		if (anagramCount >= 30 && !currentAchievements.contains(AchievementTypes.USED_30_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_30_ANAGRAMS);
		}
		if (anagramCount >= 25 && !currentAchievements.contains(AchievementTypes.USED_25_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_25_ANAGRAMS);
		}
		if (anagramCount >= 20 && !currentAchievements.contains(AchievementTypes.USED_20_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_20_ANAGRAMS);
		}
		if (anagramCount >= 15 && !currentAchievements.contains(AchievementTypes.USED_15_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_15_ANAGRAMS);
		}
		if (anagramCount >= 10 && !currentAchievements.contains(AchievementTypes.USED_10_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_10_ANAGRAMS);
		}
		if (anagramCount >= 5 && !currentAchievements.contains(AchievementTypes.USED_5_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_5_ANAGRAMS);
		}
		if (anagramCount >= 3 && !currentAchievements.contains(AchievementTypes.USED_3_ANAGRAMS)) {
			newAchievementTypes.add(AchievementTypes.USED_3_ANAGRAMS);
		}
		processNewAchievements(newAchievementTypes);
		return newAchievementTypes;
	}

	/**
	 * Unlike the other checks, each value must equal a length exactly, so a 10-letter anagram does
	 * not also unlock the shorter-length types. Values outside 2 to 10 are ignored.
	 */
	public List<AchievementTypes> processLargestAnagram(List<Integer> anagramDifficulty) {
		List<AchievementTypes> newAchievementTypes = new ArrayList<AchievementTypes>();

		// Copying into a LinkedHashSet drops repeated lengths but keeps first-seen order. [5, 5,
		// 3] is checked as 5 then 3, so each type is added at most once per call.
		for (int value : new LinkedHashSet<Integer>(anagramDifficulty)) {
			if (value == 10 && !currentAchievements.contains(AchievementTypes.CREATED_10_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_10_lETTER_ANAGRAM);
			}
			if (value == 9 && !currentAchievements.contains(AchievementTypes.CREATED_9_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_9_lETTER_ANAGRAM);
			}
			if (value == 8 && !currentAchievements.contains(AchievementTypes.CREATED_8_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_8_lETTER_ANAGRAM);
			}
			if (value == 7 && !currentAchievements.contains(AchievementTypes.CREATED_7_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_7_lETTER_ANAGRAM);
			}
			if (value == 6 && !currentAchievements.contains(AchievementTypes.CREATED_6_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_6_lETTER_ANAGRAM);
			}
			if (value == 5 && !currentAchievements.contains(AchievementTypes.CREATED_5_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_5_lETTER_ANAGRAM);
			}
			if (value == 4 && !currentAchievements.contains(AchievementTypes.CREATED_4_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_4_lETTER_ANAGRAM);
			}
			if (value == 3 && !currentAchievements.contains(AchievementTypes.CREATED_3_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_3_lETTER_ANAGRAM);
			}
			if (value == 2 && !currentAchievements.contains(AchievementTypes.CREATED_2_lETTER_ANAGRAM)) {
				newAchievementTypes.add(AchievementTypes.CREATED_2_lETTER_ANAGRAM);
			}

		}
		processNewAchievements(newAchievementTypes);
		return newAchievementTypes;
	}

	/**
	 * Time thresholds run every 60 seconds from 180 to 720. For example, 400 seconds with none
	 * earned returns the 360, 300, 240 and 180 second types.
	 */
	public List<AchievementTypes> processTimePlayed(int timePlayed) {

		List<AchievementTypes> newAchievementTypes = new ArrayList<AchievementTypes>();

		if (timePlayed >= 720 && !currentAchievements.contains(AchievementTypes.PLAYED_720_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_720_SECONDS);
		}
		if (timePlayed >= 660 && !currentAchievements.contains(AchievementTypes.PLAYED_660_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_660_SECONDS);
		}
		if (timePlayed >= 600 && !currentAchievements.contains(AchievementTypes.PLAYED_600_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_600_SECONDS);
		}
		if (timePlayed >= 540 && !currentAchievements.contains(AchievementTypes.PLAYED_540_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_540_SECONDS);
		}
		if (timePlayed >= 480 && !currentAchievements.contains(AchievementTypes.PLAYED_480_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_480_SECONDS);
		}
		if (timePlayed >= 420 && !currentAchievements.contains(AchievementTypes.PLAYED_420_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_420_SECONDS);
		}
		if (timePlayed >= 360 && !currentAchievements.contains(AchievementTypes.PLAYED_360_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_360_SECONDS);
		}
		if (timePlayed >= 300 && !currentAchievements.contains(AchievementTypes.PLAYED_300_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_300_SECONDS);
		}
		if (timePlayed >= 240 && !currentAchievements.contains(AchievementTypes.PLAYED_240_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_240_SECONDS);
		}
		if (timePlayed >= 180 && !currentAchievements.contains(AchievementTypes.PLAYED_180_SECONDS)) {
			newAchievementTypes.add(AchievementTypes.PLAYED_180_SECONDS);
		}
		processNewAchievements(newAchievementTypes);
		return newAchievementTypes;
	}

	public int getHighScore() {
		return highScore;
	}

	/**
	 * Restores a saved high score; later processScore calls compare against this value.
	 */
	public void setHighScore(int highScore) {
		this.highScore = highScore;
	}

	/**
	 * Rebuilds the earned list from one saved name. Null or empty input is skipped, and a name
	 * that is not an enum constant makes valueOf throw IllegalArgumentException. There is no
	 * duplicate check, so a name given twice is stored twice.
	 */
	public void process(String achievement) {
		if (achievement != null && !achievement.equals("")) {
			AchievementTypes achievementType = AchievementTypes.valueOf(achievement);
			// HIGH_SCORE is kept out of the earned list here, as in processNewAchievements, and
			// the total in getAchievementStatusPrintout relies on that.
			if (achievementType != AchievementTypes.HIGH_SCORE) {
				currentAchievements.add(achievementType);
			}
		}

	}

	/**
	 * Writes state as one line per entry: first HIGH_SCORE_VALUE=<highScore>, then each earned
	 * type name. For example: HIGH_SCORE_VALUE=1200, then SCORED_1000_POINTS, then
	 * SCORED_500_POINTS.
	 */
	public String getAllAchievementsString() {
		StringBuffer sb = new StringBuffer();
		sb.append(HIGH_SCORE_VALUE + "=" + highScore + "\n");

		for (AchievementTypes achievementType : currentAchievements) {
			if (achievementType != AchievementTypes.HIGH_SCORE) {
				sb.append(achievementType.name() + "\n");
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the live list rather than a copy, so a caller that changes it changes this object's
	 * earned achievements.
	 */
	public List<AchievementTypes> getCurrentAchievements() {
		return currentAchievements;
	}

	/**
	 * Clears only the per-game list. If this is not called between games, getGameAchievements and
	 * the per-game printout keep counting earlier games.
	 */
	public void resetRecentAchievements() {
		recentAchievements.clear();
	}

	public String getAchievementStatusPrintout() {
		// The minus one leaves HIGH_SCORE out of the total, because it never enters the earned
		// list. With 40 enum constants and 5 earned, this gives 5/39.
		return currentAchievements.size() + "/" + (AchievementTypes.values().length - 1);
	}

	public String getNewAchievementsPrintout() {
		// Counts every per-game entry, including HIGH_SCORE, which appears once for each
		// processScore call that beat the high score since the last reset.
		return "Achievements: " + recentAchievements.size();
	}

	public List<AchievementTypes> getGameAchievements() {
		return recentAchievements;
	}

	public AchievementTypes getHighestAchievement(AchievementCategory achievementCategory) {
		return getHighest(currentAchievements, achievementCategory);
	}
	
	public AchievementTypes getHighestGameAchievement(AchievementCategory achievementCategory) {
		return getHighest(recentAchievements, achievementCategory);
	}
	
	/**
	 * Scans in list order and keeps the type with the strictly largest achievement value in the
	 * category, so ties keep the earlier entry. Returns null when nothing matches or no value is
	 * above 0.
	 */
	private AchievementTypes getHighest(List<AchievementTypes> achievements,AchievementCategory achievementCategory) {
		AchievementTypes bestAchievement = null;
		int highestAchievement = 0;

		for (AchievementTypes achievementType : achievements) {
			if (achievementType.getAchievementCategory() == achievementCategory) {
				int value = achievementType.getAchievementValue();
				if (value > highestAchievement) {
					highestAchievement = value;
					bestAchievement = achievementType;
				}
			}
		}

		return bestAchievement;
	}
	
	
	/**
	 * Filters the earned list, keeping its order and any repeated entries that process(String)
	 * stored.
	 */
	public List<AchievementTypes> getAchievementsByCategory(AchievementCategory achievementCategory) {
		List<AchievementTypes> categoryAchievements = new ArrayList<AchievementTypes>();
	
		for (AchievementTypes achievement: currentAchievements) {
			if (achievement.getAchievementCategory() == achievementCategory) {
				categoryAchievements.add(achievement);
			}
		}
		
		return categoryAchievements;
	}
	/**
	 * Lists every defined type in the category, earned or not, in enum declaration order.
	 */
	public List<AchievementTypes> getAchievementTypesByCategory(AchievementCategory achievementCategory) {
		List<AchievementTypes> categoryAchievements = new ArrayList<AchievementTypes>();
	
		for (AchievementTypes achievement: AchievementTypes.values()) {
			if (achievement.getAchievementCategory() == achievementCategory) {
				categoryAchievements.add(achievement);
			}
		}
		
		return categoryAchievements;
	}
	

	/**
	 * Same filter as getAchievementsByCategory, applied to the per-game list, so it can include
	 * repeated HIGH_SCORE entries.
	 */
	public List<AchievementTypes> getGameAchievementsByCategory(AchievementCategory achievementCategory) {
		List<AchievementTypes> categoryAchievements = new ArrayList<AchievementTypes>();

		for (AchievementTypes achievement: recentAchievements) {
			if (achievement.getAchievementCategory() == achievementCategory) {
				categoryAchievements.add(achievement);
			}
		}

		return categoryAchievements;
	}

	/**
	 * Maps currentIndex 0 to 5 onto the HIGH_SCORE, SCORE, MULTIPLIER, USED_ANAGRAM, ANAGRAM_SIZE
	 * and TIME categories. Any other index returns null, as does a category with nothing earned
	 * this game.
	 */
	public AchievementTypes getGameHighestAchievementByCategory() {
		AchievementTypes achievement= null;
		if (currentIndex == 0){
			achievement =getHighestGameAchievement(AchievementCategory.HIGH_SCORE);
		} else if (currentIndex == 1){
			achievement =getHighestGameAchievement(AchievementCategory.SCORE);
		}else if (currentIndex == 2){
			achievement =getHighestGameAchievement(AchievementCategory.MULTIPLIER);
		}else if (currentIndex == 3){
			achievement =getHighestGameAchievement(AchievementCategory.USED_ANAGRAM);
		} else if (currentIndex == 4){
			achievement =getHighestGameAchievement(AchievementCategory.ANAGRAM_SIZE);
		} else if (currentIndex == 5){
			achievement =getHighestGameAchievement(AchievementCategory.TIME);
		}
		return achievement;
	}
	
	
	/**
	 * Share of the category's defined types that have been earned, from 0.0 to 1.0, so 3 of 10
	 * gives 0.3. contains counts each type once even if it is stored twice, and a category with no
	 * types gives 0.0/0.0, which is NaN.
	 */
	public double getAchievementPercentageByCategory(AchievementCategory achievementCategory) {
		double total = 0.0;
		double achieved = 0.0;

		for (AchievementTypes achievement : AchievementTypes.values()) {
			if (achievement.getAchievementCategory() == achievementCategory) {
				total++;
				if (currentAchievements.contains(achievement)) {
					achieved++;
				}
			}
		}

		return achieved / total;
	}

	/**
	 * Every new type goes to the per-game list, but HIGH_SCORE is kept out of the earned list so
	 * it can be awarded again and is never written as a saved name.
	 */
	private void processNewAchievements(List<AchievementTypes> newAchievementTypes) {

		recentAchievements.addAll(newAchievementTypes);

		for (AchievementTypes achievementType : newAchievementTypes) {
			if (achievementType != AchievementTypes.HIGH_SCORE) {
				currentAchievements.add(achievementType);
			}
		}
	}
}
