/*
 * Starts the game on a fresh folder and saves the letter bank, achievements, a settings change and
 * the rated flag through the desktop communication manager. A second start on the same folder must
 * load every value back. The folder name carries nanoTime so runs don't share data, and @After
 * deletes it.
 */
package com.bribeza.wordregress.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribeza.wordregress.TestGame;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.achievements.Achievements;
import com.bribeza.wordregress.screens.MainMenuScreen;
import com.bribeza.wordregress.screens.TransitionScreen;

import org.junit.After;
import org.junit.Test;

public class DesktopCommunicationManagerTest {

	private final String folder = ".inwords-test-" + System.nanoTime();
	private TestGame game;

	@After
	public void deleteSavedData() {
		game.deleteSavedData();
	}

	@Test
	public void savedDataSurvivesARestart() {
		game = TestGame.start(folder);
		// Defaults of a fresh folder: no swaps, sound on, not rated.
		assertEquals(0, game.letterBank.getSwapCount());
		assertTrue(game.gameSettings.isUseSound());
		assertFalse(game.gameSettings.hasRatedGame());

		game.letterBank.setSwapCount(3);
		game.letterBank.addToLetterCount(42);
		game.communicationManger.saveLetterBank(game.letterBank);
		// 1200 passes both the 500 and the 1000 thresholds, so both scoring achievements are
		// expected after the restart.
		game.achievements.processScore(1200);
		game.communicationManger.saveAchievements(game.achievements);
		game.gameSettings.toggleVibration();
		game.communicationManger.rateGame();

		game = TestGame.start(folder);
		assertEquals(3, game.letterBank.getSwapCount());
		assertEquals(42, game.letterBank.getLetterCount());
		Achievements achievements = game.achievements;
		assertEquals(1200, achievements.getHighScore());
		assertTrue(achievements.getCurrentAchievements().contains(AchievementTypes.SCORED_1000_POINTS));
		assertTrue(achievements.getCurrentAchievements().contains(AchievementTypes.SCORED_500_POINTS));
		assertFalse(game.gameSettings.isUseVibration());
		assertTrue(game.gameSettings.isUseSound());
		assertTrue(game.gameSettings.hasRatedGame());
		// Start has run the load screen until it left, so a transition toward the menu is current.
		assertTrue(game.getScreen() instanceof TransitionScreen);
	}
}
