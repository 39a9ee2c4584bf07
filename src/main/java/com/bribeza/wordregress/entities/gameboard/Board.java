/*
 * Runs one game of building words. Each round shuffles a word from Dictionary.getRandomLongestWord
 * into a source row. The player taps its letters into a selection row below it, and each accepted
 * word becomes the next source row, one level higher. Touches go to an open popup first, otherwise
 * to the two buttons and the source row, and they come back through letterSelected and
 * buttonClicked. Points, bonus time and counts build up in stats and the score board. A round ends
 * when no unplayed word can be built from the source row. When the timer runs out, update counts
 * down GAME_OVER_SECONDS and then finishGame saves, scores achievements and leaves the screen.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.achievements.Achievements;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.popups.IPopupListener;
import com.bribeza.wordregress.entities.popups.Popup;
import com.bribeza.wordregress.letterbank.BuySwapsPopup;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.listeners.IGameTimerListener;
import com.bribeza.wordregress.listeners.ILetterListener;
import com.bribeza.wordregress.listeners.ISwapsPurchasedListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.managers.TipManager;
import com.bribeza.wordregress.screens.EarnedAcheivmentScreen;
import com.bribeza.wordregress.screens.ScoreScreen;
import com.bribeza.wordregress.stats.Stats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import wordscrambler.data.Dictionary;
import wordscrambler.data.Letter;
import wordscrambler.data.Multiplier;

public class Board extends BoardObject implements ILetterListener, IButtonListener, IGameTimerListener, ISwapsPurchasedListener {

	// Scrabble point values of a to z
	private static final int[] POINT_VALUES = { 1, 3, 3, 2, 1, 4, 2, 4, 1, 8, 5, 1, 3, 1, 1, 3, 10, 1, 1, 1, 1, 4, 4, 8, 4, 10 };
	/**
	 * The two speeds given to transitionTo are each distance divided by this, so a letter reaches
	 * its slot in about 0.15 s however far it travels; a 96 px move gives 640 px per second.
	 */
	private static final float LETTER_SLIDE_SECONDS = .15f;
	/**
	 * How long "Game Over" stays up before finishGame runs; update counts it down.
	 */
	private static final float GAME_OVER_SECONDS = 2f;
	private static final int REFUSED_VIBRATION_MILLIS = 200;

	/**
	 * Sizes are read once at construction and all layout derives from them: on a 480 x 800 screen
	 * letters are 48 px, rows 72 px apart and the button bar 80 px high, so ten letters fill a
	 * row.
	 */
	int SCREEN_HEIGHT = Gdx.graphics.getHeight();
	int SCREEN_WIDTH = Gdx.graphics.getWidth();
	int letterSize = SCREEN_WIDTH / 10;
	int rowSpacing = letterSize * 3 / 2;
	int bottomBarHeight = SCREEN_HEIGHT / 10;

	/**
	 * The running application listener, cast to WordRegress; it supplies fonts, the letter bank,
	 * achievements and the communication manager.
	 */
	WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
	private Random random = new Random();
	private int level;

	public ScoreBoard scoreBoard;
	BoardButton submitButton;
	DynamicValueButton swapButton;
	SwapPopup swapPopup;
	BuySwapsPopup buySwapsPopup;
	Popup openPopup;
	TipManager tipManager = new TipManager();

	/**
	 * Every row of the current round, oldest first; update and draw walk it, and startRound clears
	 * it.
	 */
	List<WordRow> rows = new ArrayList<WordRow>();
	WordRow sourceRow;
	WordRow selectionRow;
	/**
	 * Level of the current selection row: it starts at the board's level each round, rises by one
	 * per accepted word, and multiplies that word's points.
	 */
	int selectionLevel;
	/**
	 * Words accepted this round only; startRound clears it, so a word may be played again in a
	 * later round.
	 */
	Set<String> playedWords = new HashSet<String>();
	/**
	 * Sum of the lengths of the words accepted this round; bankRoundLetters adds it to the letter
	 * bank and zeroes it.
	 */
	int roundLetters;

	Stats stats = new Stats();
	/**
	 * Distinct lengths of words that used every source-row letter, kept for the whole game and
	 * passed to processLargestAnagram.
	 */
	List<Integer> anagramSizes = new ArrayList<Integer>();
	boolean gameOver;
	/**
	 * Seconds left before finishGame; it stays zero until timeFinished sets it.
	 */
	float gameOverDelay;

	/**
	 * Registers this board with the game timer, both buttons and the letter bank; dispose removes
	 * the letter bank registration again.
	 */
	public Board(int level) {
		this.level = level;
		this.width = SCREEN_WIDTH;
		this.height = SCREEN_HEIGHT;

		scoreBoard = new ScoreBoard(SCREEN_HEIGHT);
		scoreBoard.getGameTimer().addListener(this);

		submitButton = new BoardButton(0, 0, SCREEN_WIDTH * 3 / 4, bottomBarHeight, "SUBMIT", game.buttonFont);
		submitButton.addListener(this);
		swapButton = new DynamicValueButton(game, SCREEN_WIDTH * 3 / 4, 0, SCREEN_WIDTH / 4, bottomBarHeight,
				"SWAP", game.smallButtonFont, false, "Buy", true);
		swapButton.setValue(game.letterBank.getSwapCount());
		swapButton.addListener(this);
		game.letterBank.addListener(this);

		swapPopup = new SwapPopup(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT / 2);
		swapPopup.centerOfBoard();
		// A completed swap spends one swap, saves the bank and refreshes the button count. If the
		// swapped letters leave no unplayed word, the round ends at once.
		swapPopup.addListener(new IPopupListener() {

			@Override
			public void popupSuccess() {
				closePopup();
				game.letterBank.setSwapCount(game.letterBank.getSwapCount() - 1);
				game.communicationManger.saveLetterBank(game.letterBank);
				swapButton.setValue(game.letterBank.getSwapCount());
				if (!Dictionary.canBuildNewWord(sourceRow.getLetters(), playedWords)) {
					endRound();
				}
			}

			@Override
			public void popupCanceled() {
				closePopup();
			}
		});
		buySwapsPopup = new BuySwapsPopup(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT / 2);
		buySwapsPopup.centerOfBoard();
		// Both outcomes only close the popup; a purchase updates the count through swapsPurchased.
		buySwapsPopup.addListener(new IPopupListener() {

			@Override
			public void popupSuccess() {
				closePopup();
			}

			@Override
			public void popupCanceled() {
				closePopup();
			}
		});

		// Clears the recent achievements and the category index, so finishGame looks only at this
		// game.
		game.achievements.resetRecentAchievements();
		game.achievements.currentIndex = 0;
		stats.rounds = 1;
		startRound();
	}

	/**
	 * Fills the source row with a scrambled 10 letter word.
	 */
	private void startRound() {
		// Resets per-round state; the selection level drops back to the board's level.
		rows.clear();
		playedWords.clear();
		roundLetters = 0;
		selectionLevel = level;

		List<Character> characters = new ArrayList<Character>();
		for (char c : Dictionary.getRandomLongestWord().toCharArray()) {
			characters.add(c);
		}
		Collections.shuffle(characters, random);

		// Placed one row spacing under 89% of the screen height: 712 - 72 = 640 on an 800 px
		// screen, at level 0.
		sourceRow = new WordRow(letterSize, 0, (int) (SCREEN_HEIGHT * .89f) - rowSpacing, 0);
		for (int i = 0; i < characters.size(); i++) {
			BoardLetter letter = new BoardLetter(createLetter(characters.get(i)));
			// Letter i sits at i * letterSize, so the shuffled word fills the row from the left.
			letter.setX(i * letterSize).setY(sourceRow.y).setWidth(letterSize).setHeight(letterSize);
			letter.setFlatViz(true);
			letter.addListener(this);
			sourceRow.addLetter(letter);
		}
		sourceRow.activateLetters();
		rows.add(sourceRow);
		addSelectionRow();
	}

	private Letter createLetter(char c) {
		// From a draw of 0 to 99: 0 gives TW (1%), 1-2 DW (2%), 3-6 TL (4%), 7-12 DL (6%) and the
		// other 87% NONE. The point value is indexed by c - 'a', so c must be a lowercase a to z.
		int chance = random.nextInt(100);
		Multiplier multiplier = chance < 1 ? Multiplier.TW
				: chance < 3 ? Multiplier.DW
				: chance < 7 ? Multiplier.TL
				: chance < 13 ? Multiplier.DL
				: Multiplier.NONE;
		return new Letter(multiplier, POINT_VALUES[c - 'a'], c + "");
	}

	private void addSelectionRow() {
		// One row spacing under the source row, at the current selection level.
		selectionRow = new WordRow(letterSize, 0, (int) sourceRow.y - rowSpacing, selectionLevel);
		selectionRow.setSelectionRow(true);
		selectionRow.LETTER_WIDTH = letterSize;
		rows.add(selectionRow);
		// keep the source and selection rows above the button bar
		if (selectionRow.y < bottomBarHeight + letterSize / 2) {
			// Every row, old ones included, moves up one spacing, so the gaps between rows stay
			// the same.
			for (WordRow row : rows) {
				row.setY(row.y + rowSpacing);
			}
		}
	}

	@Override
	public void letterSelected(BoardLetter tapped) {
		tapped.setEnabled(false);
		BoardLetter letter = new BoardLetter(tapped.getLetter());
		letter.setReferencedLetter(tapped);
		letter.setX(tapped.x).setY(tapped.y).setWidth(letterSize).setHeight(letterSize);
		letter.addListener(this);
		// Read before addLetter, so the slot index equals the number of letters already selected;
		// the third letter goes to 2 * 48 = 96.
		float targetX = selectionRow.getBoardLetters().size() * letterSize;
		letter.transitionTo(targetX, selectionRow.y, (targetX - tapped.x) / LETTER_SLIDE_SECONDS,
				(selectionRow.y - tapped.y) / LETTER_SLIDE_SECONDS);
		selectionRow.addLetter(letter);
	}

	private void submitWord() {
		// A repeated word is reported as "Played!" before the length and dictionary checks run.
		String word = selectionRow.getWord();
		if (playedWords.contains(word)) {
			refuseWord("Played!");
		} else if (word.length() < Dictionary.MINIMUM_WORD_LENGTH || !Dictionary.isWord(word)) {
			refuseWord("Not a word!");
		} else {
			acceptWord(word);
		}
	}

	private void refuseWord(String message) {
		selectionRow.removeAllLetters();
		game.getVibrationManager().vibrate(REFUSED_VIBRATION_MILLIS);
		tipManager.createTip(message, SCREEN_WIDTH / 2, (int) selectionRow.y, true);
	}

	private void acceptWord(String word) {
		// DL and TL scale one letter and DW and TW scale the whole word, then the level applies.
		// At level 2, c(3, DL) a(1) t(1, TW) gives (6 + 1 + 1) * 3 * 2 = 48.
		int points = 0;
		int wordMultiplier = 1;
		for (Letter letter : selectionRow.getLetters()) {
			Multiplier multiplier = letter.getMultiplier();
			points += letter.getPointValue() * (multiplier == Multiplier.DL ? 2 : multiplier == Multiplier.TL ? 3 : 1);
			wordMultiplier *= multiplier == Multiplier.DW ? 2 : multiplier == Multiplier.TW ? 3 : 1;
		}
		points *= wordMultiplier * selectionLevel;

		stats.score += points;
		scoreBoard.addPoints(points);
		tipManager.createTip("+" + points, SCREEN_WIDTH / 2, (int) selectionRow.y, true);
		// Each accepted word adds its length both to the timer and to the bonus time stat.
		scoreBoard.getGameTimer().addTime(word.length());
		stats.bonusTime += word.length();
		stats.wordCount++;
		stats.largestMultiplier = Math.max(stats.largestMultiplier, selectionLevel);
		playedWords.add(word);
		roundLetters += word.length();
		// The word used every letter of the source row.
		if (word.length() == sourceRow.getBoardLetters().size()) {
			stats.anagramCount++;
			if (!anagramSizes.contains(word.length())) {
				anagramSizes.add(word.length());
			}
		}

		// the word becomes the source row of the next one
		sourceRow.deactivateLetters();
		selectionRow.setSelectionRow(false);
		for (BoardLetter letter : selectionRow.getBoardLetters()) {
			letter.setFlatViz(true);
		}
		selectionRow.cloneLetterObjects();
		selectionRow.activateLetters();
		sourceRow = selectionRow;
		selectionLevel++;
		addSelectionRow();

		// Checked against playedWords, so words already used this round don't keep the round
		// going.
		if (!Dictionary.canBuildNewWord(sourceRow.getLetters(), playedWords)) {
			endRound();
		}
	}

	private void endRound() {
		// Banking first, because startRound would otherwise discard roundLetters.
		bankRoundLetters();
		stats.rounds++;
		startRound();
	}

	private void bankRoundLetters() {
		// When the bank reports true, the player sees a "Swap Earned!" tip and the button shows
		// the new count.
		if (game.letterBank.addToLetterCount(roundLetters)) {
			tipManager.createTip("Swap Earned!", SCREEN_WIDTH / 2, SCREEN_HEIGHT / 2, true);
			swapButton.setValue(game.letterBank.getSwapCount());
		}
		stats.lettersEarned += roundLetters;
		// Zeroing stops timeFinished from banking the same letters twice.
		roundLetters = 0;
	}

	private void openPopup(Popup popup) {
		openPopup = popup;
		popup.show();
	}

	private void closePopup() {
		// Needs an open popup; every caller only gets here with one open.
		openPopup.hide();
		openPopup = null;
	}

	@Override
	public void buttonClicked(Button button) {
		if (button == submitButton) {
			submitWord();
		} else if (button == swapButton) {
			// With no swaps left, the same button opens the buy popup instead.
			if (game.letterBank.getSwapCount() > 0) {
				swapPopup.setWordrow(sourceRow);
				openPopup(swapPopup);
			} else {
				openPopup(buySwapsPopup);
			}
		}
	}

	@Override
	public void swapsPurchased(int amount) {
		swapButton.setValue(game.letterBank.getSwapCount());
	}

	@Override
	public void timeFinished() {
		// Disables touch, closes any popup and banks the round. It then starts the countdown, and
		// requestRendering keeps frames coming so update can run it.
		gameOver = true;
		setTouchEnabled(false);
		if (openPopup != null) {
			closePopup();
		}
		bankRoundLetters();
		gameOverDelay = GAME_OVER_SECONDS;
		Gdx.graphics.requestRendering();
	}

	/**
	 * Processes the game's achievements and moves on to the first earned one,
	 * or to the score screen.
	 */
	private void finishGame() {
		stats.timePlayed = scoreBoard.getGameTimer().getTimePlayed();
		Achievements achievements = game.achievements;
		achievements.processScore(stats.score);
		achievements.processMultiplier(stats.largestMultiplier);
		achievements.processAnagramCount(stats.anagramCount);
		achievements.processLargestAnagram(anagramSizes);
		achievements.processTimePlayed(stats.timePlayed);
		game.communicationManger.saveAchievements(achievements);
		game.communicationManger.saveLetterBank(game.letterBank);
		game.communicationManger.reportScore(stats.score);

		game.scoreScreen = new ScoreScreen(game);
		game.scoreScreen.setStats(stats);

		// Tries category indices 0 to 5 until one yields an achievement from this game, and leaves
		// currentIndex on it for the earned screen. If only category 3 has one, the loop stops at
		// 3. If none does, the index is reset and the score screen shows.
		achievements.currentIndex = 0;
		AchievementTypes achievement = achievements.getGameHighestAchievementByCategory();
		while (achievement == null && achievements.currentIndex < 5) {
			achievements.currentIndex++;
			achievement = achievements.getGameHighestAchievementByCategory();
		}
		if (achievement != null) {
			game.earnedAcheivmentScreen = new EarnedAcheivmentScreen(game, achievement);
			game.setScreenWithTransition(game.earnedAcheivmentScreen, false);
		} else {
			achievements.currentIndex = 0;
			game.setScreenWithTransition(game.scoreScreen, true);
		}
	}

	@Override
	public void update(float dt) {
		for (WordRow row : rows) {
			row.update(dt);
		}
		tipManager.update(dt);
		if (openPopup != null) {
			openPopup.update(dt);
		}
		if (gameOverDelay > 0) {
			gameOverDelay -= dt;
			// The delay turns non-positive only once, so finishGame runs once.
			if (gameOverDelay <= 0) {
				finishGame();
			}
		}
	}

	@Override
	public void draw(GL_Helper gl) {
		// The game over text is drawn last, so it lies above the rows, buttons, tips and any
		// popup.
		for (WordRow row : rows) {
			row.draw(gl);
		}
		submitButton.draw(gl);
		swapButton.draw(gl);
		gl.drawLine(0, bottomBarHeight, SCREEN_WIDTH, bottomBarHeight, 135, 135, 135, 1);
		scoreBoard.draw(gl);
		tipManager.draw(gl);
		if (openPopup != null) {
			openPopup.draw(gl);
		}
		if (gameOver) {
			GlyphLayout bounds = new GlyphLayout(game.font, "Game Over");
			game.batch.begin();
			game.font.setColor(ColorManager.primary);
			// Centered: x = (480 - text width) / 2 on a 480 px screen.
			game.font.draw(game.batch, "Game Over", (SCREEN_WIDTH - bounds.width) / 2, (SCREEN_HEIGHT + bounds.height) / 2);
			game.batch.end();
			// Keeps asking for frames until the countdown in update is done.
			if (gameOverDelay > 0) {
				Gdx.graphics.requestRendering();
			}
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (!isTouchEnabled()) {
			return false;
		}
		if (openPopup != null) {
			return openPopup.touchDown(x, y, pointer, button);
		}
		// Buttons take y flipped by SCREEN_HEIGHT while rows take it raw. Both buttons always get
		// the down, but only the source row's answer is returned.
		submitButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		swapButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		return sourceRow.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (!isTouchEnabled()) {
			return false;
		}
		if (openPopup != null) {
			return openPopup.touchUp(x, y, pointer, button);
		}
		// The first handler that takes the touch stops the chain; a tap elsewhere on the selection
		// row removes its last letter.
		if (submitButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button)
				|| swapButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button)
				|| sourceRow.touchUp(x, y, pointer, button)) {
			return true;
		}
		if (selectionRow.containsCoord(x, y)) {
			selectionRow.removeLastLetter();
			return true;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (!isTouchEnabled()) {
			return false;
		}
		if (openPopup != null) {
			return openPopup.touchDragged(x, y, pointer);
		}
		return sourceRow.touchDragged(x, y, pointer);
	}

	public void dispose() {
		scoreBoard.dispose();
		game.letterBank.removeListener(this);
	}
}
