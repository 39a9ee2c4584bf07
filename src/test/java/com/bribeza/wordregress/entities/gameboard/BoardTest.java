package com.bribeza.wordregress.entities.gameboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.TestGame;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.desktop.DesktopCommunicationManager;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.letterbank.BuySwapsPopup;
import com.bribeza.wordregress.screens.GameScreen;
import com.bribeza.wordregress.screens.TransitionScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

import wordscrambler.data.Letter;
import wordscrambler.data.Multiplier;

public class BoardTest {

	private static final int H = TestGame.HEIGHT;

	private TestGame game;
	private Board board;

	@Before
	public void startGame() {
		// A new folder per test means the letter bank starts with no swaps and no letters.
		game = TestGame.start(".inwords-test-" + System.nanoTime());
		board = newGame();
	}

	@After
	public void deleteSavedData() {
		game.deleteSavedData();
	}

	/** Play, as from the main menu: the board, the countdown, then the timer. */
	private Board newGame() {
		game.gameScreen.show();
		// One frame longer than the countdown starts the timer and the board.
		game.gameScreen.render(GameScreen.COUNTDOWN_SECONDS + 1);
		return game.gameScreen.board;
	}

	/** Gives the source row these letters: c DL, o TL, a DW, t TW, then plain q's. */
	private void setSourceRow() {
		Multiplier[] multipliers = { Multiplier.DL, Multiplier.TL, Multiplier.DW, Multiplier.TW };
		int i = 0;
		for (BoardLetter boardLetter : board.sourceRow.getBoardLetters()) {
			Letter letter = boardLetter.getLetter();
			// The first four letters spell "coat". The rest become plain q's worth 10, which no
			// test word uses.
			letter.setCharacter(i < 4 ? "coat".charAt(i) + "" : "q");
			letter.setPointValue(i < 4 ? new int[] { 3, 1, 1, 1 }[i] : 10);
			letter.setMultiplier(i < 4 ? multipliers[i] : Multiplier.NONE);
			i++;
		}
	}

	private void tap(float x, float y) {
		game.gameScreen.touchDown((int) x, (int) y, 0, 0);
		game.gameScreen.touchUp((int) x, (int) y, 0, 0);
		// One second is longer than the 0.15 s slide, so each tapped letter has reached its slot.
		board.update(1f);
	}

	private void tap(BoardObject object) {
		// Board y counts from the bottom and touch y from the top.
		tap(object.x + object.width / 2, H - object.y - object.height / 2);
	}

	/** Taps the word's letters in the source row, then SUBMIT. */
	private void play(String word) {
		for (char c : word.toCharArray()) {
			for (BoardLetter letter : board.sourceRow.boardLetters) {
				if (letter.isEnabled() && letter.getLetter().getCharacter().equals(c + "")) {
					tap(letter);
					break;
				}
			}
		}
		// This fails fast if a letter of the word was not found enabled in the source row.
		assertEquals(word, board.selectionRow.getWord());
		tap(board.submitButton);
	}

	@Test
	public void wordsScoreTheirLettersTimesTheWordMultipliersAndTheLevel() {
		setSourceRow();
		play("coat");
		// (3x2 + 1x3 + 1 + 1) x 2 (DW) x 3 (TW) x level 1
		assertEquals(66, board.stats.score);
		play("cat");
		// (3x2 + 1 + 1) x 2 x 3 x level 2
		assertEquals(66 + 96, board.stats.score);
		assertEquals(2, board.stats.largestMultiplier);
		// "coat" and "cat" give 4 + 3 = 7 bonus seconds.
		assertEquals(7, board.stats.bonusTime);
		assertEquals(ScoreBoard.INITIAL_TIME + 7, board.scoreBoard.getGameTimer().getTimePlayed());
		assertEquals(3, board.selectionLevel);
		assertEquals(0, board.stats.anagramCount);
	}

	@Test
	public void nonWordsAndWordsPlayedTwiceInARoundAreRefused() {
		setSourceRow();
		play("tc");
		assertEquals(0, board.stats.score);
		assertTrue(board.selectionRow.getBoardLetters().isEmpty());
		// A refused word gives its letters back to the source row.
		board.update(2f);
		for (BoardLetter letter : board.sourceRow.boardLetters) {
			assertTrue(letter.isEnabled());
		}

		play("cat");
		int score = board.stats.score;
		play("cat");
		assertEquals(score, board.stats.score);
		assertEquals(1, board.stats.wordCount);
	}

	@Test
	public void anAnagramIsCountedAndARoundWithNoWordLeftBanksItsLettersAndStartsAnew() {
		setSourceRow();
		play("cat");
		play("act");
		assertEquals(1, board.stats.anagramCount);
		assertEquals(Arrays.asList(3), board.anagramSizes);
		assertEquals(1, board.stats.rounds);

		// "at" leaves no word that was not played in this round
		play("at");
		assertEquals(2, board.stats.rounds);
		// "cat", "act" and "at" bank 3 + 3 + 2 = 8 letters.
		assertEquals(8, game.letterBank.getLetterCount());
		assertEquals(8, board.stats.lettersEarned);
		// A new round goes back to the board's level of 1 with a fresh ten letter word.
		assertEquals(1, board.selectionLevel);
		assertEquals(10, board.sourceRow.getBoardLetters().size());
		assertTrue(board.playedWords.isEmpty());
	}

	@Test
	public void aSwapChangesTheLetterAndSpendsOneSwap() {
		game.letterBank.setSwapCount(2);
		setSourceRow();
		tap(board.swapButton);
		assertSame(board.swapPopup, board.openPopup);

		BoardLetter alphabetZ = board.swapPopup.alphabetLetters.get(25);
		// This is the centre of the first letter in the popup's row; 24 is half of a 48 px letter.
		tap(24, H - (board.swapPopup.y + board.swapPopup.height - board.letterSize - 5) - 24);
		tap(alphabetZ);
		tap(board.swapPopup.swapButton);

		assertNull(board.openPopup);
		assertEquals("z", board.sourceRow.getBoardLetters().get(0).getLetter().getCharacter());
		assertEquals(1, game.letterBank.getSwapCount());
		// The count is read back from disk, so the spent swap was saved.
		assertEquals(1, new DesktopCommunicationManager(game.folder).loadLetterBank().getSwapCount());
	}

	@Test
	public void withNoSwapsLeftTheBuyPopupOpensAndTheStoreAnswersUnpaid() {
		tap(board.swapButton);
		assertSame(board.buySwapsPopup, board.openPopup);

		// where BuySwapsPopup lays out its cheapest button
		GlyphLayout bounds = new GlyphLayout(game.mediumButtonFont, BuySwapsPopup.bestDealBuyText);
		int buttonHeight = (int) (bounds.height * 1.75f);
		int centerLine = (int) board.buySwapsPopup.y + board.buySwapsPopup.height / 2;
		int cheapestY = board.buySwapsPopup.height / 4 + centerLine - (int) (buttonHeight * 1.5);
		// The tap lands at the centre of that button.
		tap(TestGame.WIDTH / 2, H - cheapestY - buttonHeight / 2);

		// An unpaid answer closes the popup and leaves the swap count and button at 0.
		assertNull(board.openPopup);
		assertEquals(0, game.letterBank.getSwapCount());
		assertEquals(0, board.swapButton.getValue());
	}

	@Test
	public void aButtonWithNeitherIconNorLabelIsDrawn() {
		// This only has to draw without throwing.
		new BoardButton(0, 0, 10, 10).draw(game.glHelper);
	}

	@Test
	public void gameOverFillsTheStatsSavesTheAchievementsAndChoosesTheNextScreen() {
		// A game with no words earns no achievement and goes straight to the score screen.
		board.timeFinished();
		board.update(3f);
		assertNull(game.earnedAcheivmentScreen);
		assertTrue(game.getScreen() instanceof TransitionScreen);

		board = newGame();
		setSourceRow();
		play("coat");
		board.timeFinished();
		assertFalse(board.isTouchEnabled());
		// Three seconds covers GAME_OVER_SECONDS of 2.
		board.update(3f);

		assertNotNull(game.earnedAcheivmentScreen);
		assertSame(board.stats, game.scoreScreen.getStats());
		assertEquals(66, board.stats.score);
		assertEquals(1, board.stats.wordCount);
		assertEquals(ScoreBoard.INITIAL_TIME + 4, board.stats.timePlayed);
		// timeFinished banked the 4 letters of "coat".
		assertEquals(4, game.letterBank.getLetterCount());
		assertEquals(AchievementTypes.HIGH_SCORE, game.achievements.getGameAchievements().get(0));
		assertEquals(0, game.achievements.currentIndex);
		DesktopCommunicationManager restarted = new DesktopCommunicationManager(game.folder);
		assertEquals(66, restarted.loadAchievements().getHighScore());
		assertEquals(4, restarted.loadLetterBank().getLetterCount());
	}
}
