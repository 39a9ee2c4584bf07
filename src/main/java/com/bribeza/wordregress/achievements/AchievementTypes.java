/*
 * Defines the fixed catalogue of achievements as enum constants. Each constant carries a display
 * description, an integer value and a category from the nested AchievementCategory enum. Within
 * each category the values start at 1 and rise by one per constant as the threshold grows, so the
 * value works as a tier. The threshold can be points, multiplier, anagram count, anagram length or
 * game length. Categories have their own display text, which can be changed at runtime through a
 * setter, unlike the achievement text.
 */
package com.bribeza.wordregress.achievements;

// @formatter:off
public enum AchievementTypes {
    /**
     * HIGH_SCORE is the only constant in its category, so its tier is always 1.
     */
    HIGH_SCORE("New High Score", 1, AchievementCategory.HIGH_SCORE),
    SCORED_500_POINTS("Scored 500 Points", 1, AchievementCategory.SCORE),
    SCORED_1000_POINTS("Scored 1,000 Points", 2, AchievementCategory.SCORE),
    SCORED_2500_POINTS("Scored 2,500 Points", 3, AchievementCategory.SCORE),
    SCORED_5000_POINTS("Scored 5,000 Points", 4, AchievementCategory.SCORE),
    SCORED_10000_POINTS("Scored 10,000 Points", 5, AchievementCategory.SCORE),
    SCORED_15000_POINTS("Scored 15,000 Points", 6, AchievementCategory.SCORE),
    SCORED_20000_POINTS("Scored 20,000 Points", 7, AchievementCategory.SCORE),
    SCORED_25000_POINTS("Scored 25,000 Points", 8, AchievementCategory.SCORE),
    SCORED_50000_POINTS("Scored 50,000 Points", 9, AchievementCategory.SCORE),
    /**
     * Point thresholds are not evenly spaced: the last three tiers go from 25,000 to 50,000 to
     * 100,000.
     */
    SCORED_100000_POINTS("Scored 100,000 Points", 10, AchievementCategory.SCORE),
    
    EARNED_3X_MULTIPLIER("Earned a 3x Multiplier", 1, AchievementCategory.MULTIPLIER),
    EARNED_5X_MULTIPLIER("Earned a 5x Multiplier", 2, AchievementCategory.MULTIPLIER),
    EARNED_10X_MULTIPLIER("Earned a 10x Multiplier", 3, AchievementCategory.MULTIPLIER),
    EARNED_15X_MULTIPLIER("Earned a 15x Multiplier", 4, AchievementCategory.MULTIPLIER),
    EARNED_20X_MULTIPLIER("Earned a 20x Multiplier", 5, AchievementCategory.MULTIPLIER),
    EARNED_25X_MULTIPLIER("Earned a 25x Multiplier", 6, AchievementCategory.MULTIPLIER),
    EARNED_30X_MULTIPLIER("Earned a 30x Multiplier", 7, AchievementCategory.MULTIPLIER),
    
    USED_3_ANAGRAMS("Used 3 Anagrams", 1, AchievementCategory.USED_ANAGRAM),
    USED_5_ANAGRAMS("Used 5 Anagrams", 2, AchievementCategory.USED_ANAGRAM),
    USED_10_ANAGRAMS("Used 10 Anagrams", 3, AchievementCategory.USED_ANAGRAM),
    USED_15_ANAGRAMS("Used 15 Anagrams", 4, AchievementCategory.USED_ANAGRAM),
    USED_20_ANAGRAMS("Used 20 Anagrams", 5, AchievementCategory.USED_ANAGRAM),
    USED_25_ANAGRAMS("Used 25 Anagrams", 6, AchievementCategory.USED_ANAGRAM),
    USED_30_ANAGRAMS("Used 30 Anagrams", 7, AchievementCategory.USED_ANAGRAM),
    USED_35_ANAGRAMS("Used 35 Anagrams", 8, AchievementCategory.USED_ANAGRAM),
    USED_50_ANAGRAMS("Used 50 Anagrams", 9, AchievementCategory.USED_ANAGRAM),
    USED_75_ANAGRAMS("Used 75 Anagrams", 10, AchievementCategory.USED_ANAGRAM),
    
    /**
     * These constant names contain a lowercase l, so any reference, and any lookup through
     * valueOf, must use exactly this spelling.
     */
    CREATED_2_lETTER_ANAGRAM("Used a 2 Letter Anagram", 1, AchievementCategory.ANAGRAM_SIZE),
    CREATED_3_lETTER_ANAGRAM("Used a 3 Letter Anagram", 2, AchievementCategory.ANAGRAM_SIZE),
    CREATED_4_lETTER_ANAGRAM("Used a 4 Letter Anagram", 3, AchievementCategory.ANAGRAM_SIZE),
    CREATED_5_lETTER_ANAGRAM("Used a 5 Letter Anagram", 4, AchievementCategory.ANAGRAM_SIZE),
    CREATED_6_lETTER_ANAGRAM("Used a 6 Letter Anagram", 5, AchievementCategory.ANAGRAM_SIZE),
    CREATED_7_lETTER_ANAGRAM("Used a 7 Letter Anagram", 6, AchievementCategory.ANAGRAM_SIZE),
    CREATED_8_lETTER_ANAGRAM("Used a 8 Letter Anagram", 7, AchievementCategory.ANAGRAM_SIZE),
    CREATED_9_lETTER_ANAGRAM("Used a 9 Letter Anagram", 8, AchievementCategory.ANAGRAM_SIZE),
    CREATED_10_lETTER_ANAGRAM("Used a 10 Letter Anagram", 9, AchievementCategory.ANAGRAM_SIZE),
    
    /**
     * Names count seconds while descriptions show minutes. Each tier adds 60 seconds, so tier 1 is
     * 180 seconds and tier 10 is 180 + 9 × 60 = 720.
     */
    PLAYED_180_SECONDS("Game Lasted 3 Minutes", 1, AchievementCategory.TIME),
    PLAYED_240_SECONDS("Game Lasted 4 Minutes", 2, AchievementCategory.TIME),
    PLAYED_300_SECONDS("Game Lasted 5 Minutes", 3, AchievementCategory.TIME),
    PLAYED_360_SECONDS("Game Lasted 6 Minutes", 4, AchievementCategory.TIME),
    PLAYED_420_SECONDS("Game Lasted 7 Minutes", 5, AchievementCategory.TIME),
    PLAYED_480_SECONDS("Game Lasted 8 Minutes", 6, AchievementCategory.TIME),
    PLAYED_540_SECONDS("Game Lasted 9 Minutes", 7, AchievementCategory.TIME),
    PLAYED_600_SECONDS("Game Lasted 10 Minutes", 8, AchievementCategory.TIME),
    PLAYED_660_SECONDS("Game Lasted 11 Minutes", 9, AchievementCategory.TIME),
    PLAYED_720_SECONDS("Game Lasted 12 Minutes", 10, AchievementCategory.TIME);
    
    private String description;
    private	AchievementCategory achievementCategory;
    private int value;
    
    /**
     * The value comes before the category here, which is not the order the fields are declared in.
     * Every constant above passes its arguments in this constructor order.
     */
    AchievementTypes(String description, int value, AchievementCategory achievementCategory) {
		this.description = description;
		this.achievementCategory = achievementCategory;
		this.value = value;
	}

	public String getDescription() {
		return description;
	}

	public AchievementCategory getAchievementCategory() {
		return achievementCategory;
	}

	/**
	 * Returns the tier within the category, not the threshold itself; for example,
	 * SCORED_5000_POINTS yields 4, not 5000.
	 */
	public int getAchievementValue() {
		return value;
	}

	/**
	 * Groups the achievements above. Each category has a separate display label, distinct from the
	 * constant name (for example, ANAGRAM_SIZE shows as "Anagram Difficulty").
	 */
	public enum AchievementCategory {
		HIGH_SCORE("High Score"),
		SCORE("Scoring"),
		MULTIPLIER("Multipliers"),
		USED_ANAGRAM("Used Anagrams"),
		ANAGRAM_SIZE("Anagram Difficulty"),
		TIME("Time");
		
		private String description;
		
		private AchievementCategory(String description) {
			this.description = description;
		}

		public String getDescription() {
			return description;
		}

		/**
		 * Enum constants are single shared instances, so a description set here is seen by every
		 * holder of that category until the class is unloaded.
		 */
		public void setDescription(String description) {
			this.description = description;
		}
	}

}
// @formatter:on
