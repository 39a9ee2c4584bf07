/*
 * Holds player preferences in memory and writes them through the communication manager.
 * toggleSound and toggleVibration save at once, while the plain setters do not, so a loader can
 * fill in values without writing the file back. toFileContents writes one KEY=value line per
 * field, which is the format the desktop manager's readValues parses.
 */
package com.bribeza.wordregress.settings;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.WordRegress;

public class GameSettings {
	public static final String USE_SOUND = "USE_SOUND";
	public static final String USE_VIBRATION = "USE_VIBRATION";
	public static final String RATED_GAME = "RATED_GAME";
	public static final String ADS_DISABLED = "ADS_DISABLED";

	private boolean useSound = true;
	private boolean useVibration = true;
	private boolean ratedGame = false;
	private boolean adsDisabled = false;

	public boolean isUseSound() {
		return useSound;
	}

	public void setUseSound(boolean useSound) {
		this.useSound = useSound;
	}

	public void toggleSound() {
		useSound = !useSound;
		save();
	}

	public boolean isUseVibration() {
		return useVibration;
	}

	public void setUseVibration(boolean useVibration) {
		this.useVibration = useVibration;
	}

	public void toggleVibration() {
		useVibration = !useVibration;
		save();
	}

	public boolean hasRatedGame() {
		return ratedGame;
	}

	public void setRatedGame(boolean ratedGame) {
		this.ratedGame = ratedGame;
	}

	public boolean isAdsDisabled() {
		return adsDisabled;
	}

	public void setAdsDisabled(boolean adsDisabled) {
		this.adsDisabled = adsDisabled;
	}

	/**
	 * The manager is reached through the running application listener, which is cast to
	 * WordRegress.
	 */
	private void save() {
		WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
		game.communicationManger.saveSettings(this);
	}

	public String toFileContents() {
		StringBuffer sb = new StringBuffer();
		// Each line looks like 'USE_SOUND=true' and ends in a newline; there are four lines in
		// all.
		sb.append(USE_SOUND + "=" + useSound + "\n");
		sb.append(USE_VIBRATION + "=" + useVibration + "\n");
		sb.append(RATED_GAME + "=" + ratedGame + "\n");
		sb.append(ADS_DISABLED + "=" + adsDisabled + "\n");
		return sb.toString();
	}
}
