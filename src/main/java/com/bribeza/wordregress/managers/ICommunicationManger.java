/*
 * Declares the platform services that the shared game code calls into. These cover the operating
 * system in use, storage of the letter bank, achievements, Twitter access tokens and game
 * settings, and sharing a message with an image. They also cover banner and interstitial ads,
 * vibration, purchases, leaderboards, rating and restoring purchases. Game code depends only on
 * this interface, and each platform supplies the behaviour.
 */
package com.bribeza.wordregress.managers;

import com.bribeza.wordregress.achievements.Achievements;
import com.bribeza.wordregress.letterbank.LetterBank;
import com.bribeza.wordregress.settings.GameSettings;
import com.bribeza.wordregress.settings.OS;
import com.bribeza.wordregress.settings.SharePlatform;
import com.bribeza.wordregress.settings.TwitterAccessTokenSettings;

public interface ICommunicationManger {
	
	public OS getOperatingSystem();
	
	/**
	 * Each stored object has a matching load and save pair.
	 */
	public LetterBank loadLetterBank();
	public void saveLetterBank(LetterBank bank);
	
	public Achievements loadAchievements();
	public void saveAchievements(Achievements achievements);

	public TwitterAccessTokenSettings loadTwitterAccessTokenSettings();
	public void saveTwitterAccessTokenSettings(TwitterAccessTokenSettings settings);
	
	public GameSettings loadGameSettings();
	public void saveSettings(GameSettings settings);

	public void share(SharePlatform type, String message, String image);
	public String getScreenCaptureLocation();

	public int getBannerAdHeight();
	
	public boolean isShowingAds();
	
	public void showAds(boolean b);
	public void showInterstitial();

	public void vibrate(int i);
	
	public void makePurchase(String item);

	public void showLeaderboard();
	public void reportScore(int score);
	public String getLeaderboardRank();

	public void rateGame();
	public void restorePurchases();

	
}
