/*
 * Passes a vibration request to the platform communication manager only when the game settings
 * have vibration turned on.
 */
package com.bribeza.wordregress.managers;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.WordRegress;

public class VibrationManager {

	public void vibrate(int milliseconds) {
		WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
		if (game.gameSettings.isUseVibration()) {
			game.communicationManger.vibrate(milliseconds);
		}
	}

	public void dispose() {
	}
}
