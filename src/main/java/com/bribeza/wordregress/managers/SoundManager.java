/*
 * Loads one sound per InwordsSound value when built, plays them on request only while sound is
 * enabled in the game settings, and frees them all in dispose.
 */
package com.bribeza.wordregress.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.bribeza.wordregress.WordRegress;

import java.util.EnumMap;
import java.util.Map;

public class SoundManager {

	public enum InwordsSound {
		BUCCTON_CLICK, LETTER_CLICK, TIMER, TALLY_ROUND
	}

	private Map<InwordsSound, Sound> sounds = new EnumMap<InwordsSound, Sound>(InwordsSound.class);

	public SoundManager() {
		for (InwordsSound sound : InwordsSound.values()) {
			// The file name is the lower-cased enum name, e.g. BUCCTON_CLICK loads
			// data/sounds/buccton_click.wav.
			sounds.put(sound, Gdx.audio.newSound(
					Gdx.files.internal("data/sounds/" + sound.name().toLowerCase() + ".wav")));
		}
	}

	public void play(InwordsSound sound) {
		// the settings are loaded after the manager is built: read them when playing
		WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
		if (game.gameSettings != null && game.gameSettings.isUseSound()) {
			// Every enum value was loaded in the constructor, so this lookup always finds a sound.
			sounds.get(sound).play();
		}
	}

	public void dispose() {
		for (Sound sound : sounds.values()) {
			sound.dispose();
		}
	}
}
