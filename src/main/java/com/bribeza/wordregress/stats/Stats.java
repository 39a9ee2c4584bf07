/*
 * Public counters are filled in by the caller, and each getter formats one into a labelled line.
 * The two time fields are whole seconds, shown as minutes and seconds.
 */
package com.bribeza.wordregress.stats;

import java.text.DecimalFormat;

/**
 * One game's statistics, as the score screen prints them.
 */
public class Stats {
	public int score;
	public int rounds;
	public int lettersEarned;
	public int timePlayed;
	public int largestMultiplier;
	public int anagramCount;
	public int bonusTime;
	public int wordCount;

	public String getScorePrintout() {
		// DecimalFormat groups thousands with the default locale's separator, e.g. 1234567 becomes
		// '1,234,567' in an English locale.
		return "Score: " + new DecimalFormat("#,##0").format(score);
	}

	public String getRoundsPrintout() {
		return "Rounds: " + rounds;
	}

	public String getLettersEarnedPrintout() {
		return "Letters Earned: " + lettersEarned;
	}

	public String getTimePlayedPrintout() {
		return "Time Played: " + minutesAndSeconds(timePlayed);
	}

	public String getLargestMultiplierPrintout() {
		return "Largest Multiplier: " + largestMultiplier + "x";
	}

	public String getAnagramCountPrintout() {
		return "Anagrams: " + anagramCount;
	}

	public String getBonusTimePrintout() {
		return "Bonus Time: " + minutesAndSeconds(bonusTime);
	}

	public String getWordCountPrintout() {
		return "Words: " + wordCount;
	}

	private String minutesAndSeconds(int seconds) {
		// Seconds are zero-padded to two digits: 125 gives '2:05' and 60 gives '1:00'.
		return (seconds / 60) + ":" + (seconds % 60 < 10 ? "0" : "") + (seconds % 60);
	}
}
