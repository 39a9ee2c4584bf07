/*
 * Implements the game's platform services for the desktop. The letter bank, achievements, Twitter
 * token and game settings each have their own UTF-8 text file in one folder. Each load reads its
 * file into a fresh object, and each save overwrites the whole file. Most files hold key=value
 * lines, parsed by readValues and converted by readInt or readBoolean, with a default when a key
 * is absent; achievements use their own line format. Calls for services the desktop lacks log a
 * message, while showInterstitial posts the game's resumeTransition so that a waiting screen
 * change still completes.
 */
package com.bribeza.wordregress.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.achievements.Achievements;
import com.bribeza.wordregress.letterbank.LetterBank;
import com.bribeza.wordregress.managers.ICommunicationManger;
import com.bribeza.wordregress.settings.GameSettings;
import com.bribeza.wordregress.settings.OS;
import com.bribeza.wordregress.settings.SharePlatform;
import com.bribeza.wordregress.settings.TwitterAccessTokenSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * The desktop's communication manager. Saved data is kept for real, as text files
 * in a folder under the user's home. A desktop has no ad, store, leaderboard, share
 * or vibration service: those calls are plain stand-ins that log what they were asked.
 * The store stand-in always answers unpaid.
 */
public class DesktopCommunicationManager implements ICommunicationManger {

	/**
	 * Log tag for every message this class writes.
	 */
	private static final String TAG = "Inwords";

	/**
	 * Path relative to the external storage root, which the desktop backend places in the user's
	 * home; every data file and the screenshots folder sit under it.
	 */
	private final String folder;
	private boolean showingAds = false;

	public DesktopCommunicationManager() {
		this(".inwords");
	}

	/**
	 * @param folder where the saved data goes, relative to the user's home
	 */
	public DesktopCommunicationManager(String folder) {
		this.folder = folder;
	}

	private FileHandle file(String name) {
		// A new handle is built on each call; nothing is opened or created until it is read or
		// written.
		return Gdx.files.external(folder + "/" + name);
	}

	private Map<String, String> readValues(String name) {
		Map<String, String> values = new HashMap<String, String>();
		// A missing file yields an empty map, so each loader falls back to its defaults.
		if (file(name).exists()) {
			for (String line : file(name).readString("UTF-8").split("\n")) {
				// Splits on the first '=' only, so a value may itself contain '='; lines with no
				// '=' or starting with one are skipped. The key keeps its spaces while the value
				// is trimmed, so 'USE_SOUND = false' stores the key 'USE_SOUND ' and will not
				// match.
				int split = line.indexOf('=');
				if (split > 0) {
					values.put(line.substring(0, split), line.substring(split + 1).trim());
				}
			}
		}
		return values;
	}

	private int readInt(Map<String, String> values, String key) {
		// Absent keys read as 0; a present value that is not an integer makes parseInt throw
		// NumberFormatException.
		return values.containsKey(key) ? Integer.parseInt(values.get(key)) : 0;
	}

	private boolean readBoolean(Map<String, String> values, String key, boolean defaultValue) {
		// Any value other than 'true', in any letter case, reads as false; only an absent key gets
		// the default.
		return values.containsKey(key) ? Boolean.parseBoolean(values.get(key)) : defaultValue;
	}

	@Override
	public OS getOperatingSystem() {
		return OS.Desktop;
	}

	@Override
	public LetterBank loadLetterBank() {
		Map<String, String> values = readValues("letterbank.txt");
		LetterBank bank = new LetterBank();
		bank.setLetterCount(readInt(values, LetterBank.LETTER_COUNT));
		bank.setSwapCount(readInt(values, LetterBank.SWAP_COUNT));
		return bank;
	}

	@Override
	public void saveLetterBank(LetterBank bank) {
		// Passing false for append replaces the file contents rather than adding to them; every
		// save method here writes this way.
		file("letterbank.txt").writeString(bank.toFileContents(), false, "UTF-8");
	}

	@Override
	public Achievements loadAchievements() {
		Achievements achievements = new Achievements();
		if (file("achievements.txt").exists()) {
			for (String line : file("achievements.txt").readString("UTF-8").split("\n")) {
				// The line keyed by the high-score constant sets the high score. Every other line,
				// including blank lines between entries, goes to process after trimming.
				if (line.startsWith(Achievements.HIGH_SCORE_VALUE + "=")) {
					achievements.setHighScore(Integer.parseInt(line.substring(line.indexOf('=') + 1).trim()));
				} else {
					achievements.process(line.trim());
				}
			}
		}
		return achievements;
	}

	@Override
	public void saveAchievements(Achievements achievements) {
		file("achievements.txt").writeString(achievements.getAllAchievementsString(), false, "UTF-8");
	}

	@Override
	public TwitterAccessTokenSettings loadTwitterAccessTokenSettings() {
		Map<String, String> values = readValues("twitter.txt");
		TwitterAccessTokenSettings settings = new TwitterAccessTokenSettings();
		// Token and secret are set only when a token line exists; otherwise both keep the object's
		// empty defaults.
		if (values.containsKey(TwitterAccessTokenSettings.TOKEN)) {
			settings.setToken(values.get(TwitterAccessTokenSettings.TOKEN));
			settings.setSecret(values.get(TwitterAccessTokenSettings.SECRET));
		}
		return settings;
	}

	@Override
	public void saveTwitterAccessTokenSettings(TwitterAccessTokenSettings settings) {
		file("twitter.txt").writeString(settings.toFileContents(), false, "UTF-8");
	}

	@Override
	public GameSettings loadGameSettings() {
		Map<String, String> values = readValues("settings.txt");
		GameSettings settings = new GameSettings();
		// Sound and vibration default to on, and rating and ad removal to off, which matches
		// GameSettings' own field defaults.
		settings.setUseSound(readBoolean(values, GameSettings.USE_SOUND, true));
		settings.setUseVibration(readBoolean(values, GameSettings.USE_VIBRATION, true));
		settings.setRatedGame(readBoolean(values, GameSettings.RATED_GAME, false));
		settings.setAdsDisabled(readBoolean(values, GameSettings.ADS_DISABLED, false));
		return settings;
	}

	@Override
	public void saveSettings(GameSettings settings) {
		file("settings.txt").writeString(settings.toFileContents(), false, "UTF-8");
	}

	@Override
	public void share(SharePlatform type, String message, String image) {
		Gdx.app.log(TAG, "share on " + type + " (no share service on the desktop): " + message + " " + image);
	}

	@Override
	public String getScreenCaptureLocation() {
		FileHandle screenshots = file("screenshots");
		// mkdirs runs on every call so the folder exists before a capture is written into it; it
		// does nothing when the folder is already there.
		screenshots.mkdirs();
		return screenshots.file().getAbsolutePath();
	}

	@Override
	public int getBannerAdHeight() {
		return 0;
	}

	@Override
	public boolean isShowingAds() {
		return showingAds;
	}

	@Override
	public void showAds(boolean b) {
		// Only the flag is remembered; nothing is drawn, and getBannerAdHeight reports 0, so no
		// space is kept for a banner.
		showingAds = b;
	}

	@Override
	public void showInterstitial() {
		// no ad to show: the suspended transition goes on at once
		Gdx.app.postRunnable(new Runnable() {

			// postRunnable runs this on the render thread in a later frame, after the current call
			// has returned.
			@Override
			public void run() {
				((WordRegress) Gdx.app.getApplicationListener()).resumeTransition();
			}
		});
	}

	@Override
	public void vibrate(int i) {
		Gdx.app.log(TAG, "vibrate " + i + " ms");
	}

	@Override
	public void makePurchase(String item) {
		// Only logs: no purchase completes and no setting is changed.
		Gdx.app.log(TAG, "no store on the desktop: " + item + " is not bought");
	}

	@Override
	public void showLeaderboard() {
		Gdx.app.log(TAG, "no leaderboard on the desktop");
	}

	@Override
	public void reportScore(int score) {
		Gdx.app.log(TAG, "score " + score + " not reported: no leaderboard on the desktop");
	}

	@Override
	public String getLeaderboardRank() {
		return "";
	}

	@Override
	public void rateGame() {
		// Uses the game's live settings object and writes it at once, so the rated flag survives a
		// restart.
		GameSettings settings = ((WordRegress) Gdx.app.getApplicationListener()).gameSettings;
		settings.setRatedGame(true);
		saveSettings(settings);
	}

	@Override
	public void restorePurchases() {
		Gdx.app.log(TAG, "no store on the desktop: no purchases to restore");
	}
}
