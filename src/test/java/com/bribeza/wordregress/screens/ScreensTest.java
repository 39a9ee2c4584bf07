/*
 * Drives the screens of the headless TestGame by calling render, touchDown and touchUp directly,
 * and checks where each tap leads. The communication manager is subclassed so restore, purchase
 * and leaderboard calls are recorded in calls instead of reaching a service. Taps are in screen
 * coordinates with y down, so an object's y is flipped against H.
 */
package com.bribeza.wordregress.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.input.GestureDetector;
import com.bribeza.wordregress.TestGame;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.desktop.DesktopCommunicationManager;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.settings.GameSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreensTest {

	private static final int H = TestGame.HEIGHT;
	private static final int CENTER = TestGame.WIDTH / 2;
	/** A touch on the buttons that stand at the bottom of a screen. */
	private static final int BOTTOM_BUTTON_Y = H - 20;

	/**
	 * Unique per test, so saved data never leaks between tests.
	 */
	private final String folder = ".inwords-test-" + System.nanoTime();
	private final List<String> calls = new ArrayList<String>();
	private TestGame game;

	@Before
	public void startGame() {
		game = TestGame.start(new DesktopCommunicationManager(folder) {
			@Override
			public void restorePurchases() {
				calls.add("restore");
			}

			@Override
			public void makePurchase(String item) {
				calls.add("purchase");
			}

			@Override
			public void showLeaderboard() {
				calls.add("leaderboard");
			}
		}, folder);
	}

	@After
	public void deleteSavedData() {
		game.deleteSavedData();
	}

	private void finishTransition() {
		// Renders at most 100 frames of 1/30 s, which is more than a 0.4 s slide needs.
		for (int frame = 0; frame < 100 && game.getScreen() instanceof TransitionScreen; frame++) {
			game.getScreen().render(1 / 30f);
		}
	}

	private Screen transitionTarget() {
		assertTrue(game.getScreen() instanceof TransitionScreen);
		return ((TransitionScreen) game.getScreen()).to;
	}

	private void tap(InputProcessor screen, int x, int y) {
		screen.touchDown(x, y, 0, 0);
		screen.touchUp(x, y, 0, 0);
	}

	private void tap(InputProcessor screen, BoardObject object) {
		// Taps the object's center with y flipped: a button at y 0 and 80 high is tapped at 800 -
		// 0 - 40 = 760.
		tap(screen, (int) (object.x + object.width / 2), (int) (H - object.y - object.height / 2));
	}

	@Test
	public void theLoadScreenSlidesToTheMainMenu() {
		// a touch before the menu has laid out its buttons
		tap(game.mainMenuScreen, CENTER, H / 2);
		// Whatever the early tap did, the transition toward the menu is still current.
		assertSame(game.mainMenuScreen, transitionTarget());
		finishTransition();
		assertSame(game.mainMenuScreen, game.getScreen());
	}

	@Test
	public void optionsToggleAndStaySavedAndRestoreRateAndLeaderboardReachTheirServices() {
		finishTransition();
		MainMenuScreen menu = game.mainMenuScreen;
		// One render so the menu's buttons have their places before they are tapped.
		menu.render(0);
		// the Options tab, then the panel slides up
		tap(menu, CENTER, H - 10);
		// Advances the panel's slide by 0.2 s before its toggles are tapped.
		menu.optionsPanel.update(.2f);
		tap(menu, 48, H - 40);
		tap(menu, 120, H - 40);
		tap(menu, 432, H - 48);
		tap(menu, menu.rateButton);
		tap(menu, menu.leaderboardButton);

		// A fresh manager reads the folder, so the settings must have been saved and not only held
		// in memory.
		GameSettings settings = new DesktopCommunicationManager(folder).loadGameSettings();
		assertFalse(settings.isUseSound());
		assertFalse(settings.isUseVibration());
		assertTrue(settings.hasRatedGame());
		// Rating shows only as the saved flag, not in calls.
		assertEquals(Arrays.asList("restore", "leaderboard"), calls);
	}

	@Test
	public void achievementsListTheCategoriesAndACategoryItsAchievements() {
		finishTransition();
		game.mainMenuScreen.render(0);
		tap(game.mainMenuScreen, game.mainMenuScreen.achievementsButton);
		finishTransition();
		AchievmentsScreen achievements = game.achievmentsScreen;
		achievements.render(0);
		// One drawable per achievement category.
		assertEquals(5, achievements.achievementCategoryDrawables.size());

		BoardObject scoring = achievements.achievementCategoryDrawables.get(0);
		tap(new GestureDetector(achievements.new MyGestureListener()), CENTER, (int) (H - scoring.y + scoring.height / 2));
		AchievementsByCategoryScreen category = (AchievementsByCategoryScreen) transitionTarget();
		finishTransition();
		category.render(0);
		// The first category lists ten achievements.
		assertEquals(10, category.achievementDrawables.size());

		// The bottom button leads back to the category list.
		tap(category, CENTER, BOTTOM_BUTTON_Y);
		assertSame(achievements, transitionTarget());
	}

	@Test
	public void playAgainWaitsForTheInterstitialThenSlidesToANewGame() throws InterruptedException {
		game.setScreen(game.scoreScreen);
		game.scoreScreen.render(0);
		tap(game.scoreScreen, CENTER, BOTTOM_BUTTON_Y);
		// The switch to the new game arrives after the interstitial, not within the tap, so the
		// test polls for up to 2 s.
		for (int wait = 0; wait < 100 && !(game.getScreen() instanceof TransitionScreen); wait++) {
			Thread.sleep(20);
		}
		assertSame(game.gameScreen, transitionTarget());
	}

	@Test
	public void buySwapsOpensItsPopupWithoutBuyingAnything() {
		game.setScreen(game.scoreScreen);
		game.scoreScreen.render(0);
		// the Buy Swaps button, under the letter bank
		tap(game.scoreScreen, 360, 457);
		// The first tap only opens the popup.
		assertTrue(calls.isEmpty());
		// the popup's best deal button stands there
		tap(game.scoreScreen, 360, 457);
		assertEquals(Arrays.asList("purchase"), calls);
		// The stub records the purchase without granting swaps.
		assertEquals(0, game.letterBank.getSwapCount());
	}

	@Test
	public void finishedWalksOnThroughEachCategoryWithAnAchievementOfThisGame() {
		// These give this game achievements in more than one category; the screen starts on the
		// high score one.
		game.achievements.processScore(10);
		game.achievements.processAnagramCount(3);
		game.achievements.processTimePlayed(200);
		EarnedAcheivmentScreen earned = new EarnedAcheivmentScreen(game, AchievementTypes.HIGH_SCORE);
		game.setScreen(earned);

		// used anagrams, then time, then the score screen
		for (int index : new int[] { 3, 5, 0 }) {
			game.getScreen().render(0);
			tap((InputProcessor) game.getScreen(), CENTER, BOTTOM_BUTTON_Y);
			assertEquals(index, game.achievements.currentIndex);
			finishTransition();
		}
		assertSame(game.scoreScreen, game.getScreen());
	}
}
