/*
 * Draws the end-of-game summary screen with libGDX: a logo banner, the high score with leaderboard
 * rank, a left column of per-game statistics read from a Stats object, and a right column with the
 * letter bank count and a button that opens a buy-swaps popup. It also shows an achievements
 * panel, with Play Again and Share buttons near the bottom. initialize() builds the buttons and
 * achievements drawable once, on the first render; render() then recomputes every position
 * top-down each frame, moving buyButton and storing finalY. Touch events arrive through
 * InputAdapter and are flipped to bottom-left coordinates before being forwarded to each element.
 * Clicks come back through buttonClicked and achievementsSelected.
 */
package com.bribeza.wordregress.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.achievements.AchievementsScoreScreenDrawable;
import com.bribeza.wordregress.entities.popups.IPopupListener;
import com.bribeza.wordregress.letterbank.BuySwapsPopup;
import com.bribeza.wordregress.letterbank.LetterBank;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.listeners.IScoreScreenAchievementsListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.screencapture.ScreenCaptureFactory;
import com.bribeza.wordregress.settings.OS;
import com.bribeza.wordregress.settings.SharePlatform;
import com.bribeza.wordregress.stats.Stats;

import java.text.DecimalFormat;

public class ScoreScreen extends InputAdapter implements Screen, IButtonListener, IScoreScreenAchievementsListener {
	/**
	 * Overwritten by each constructor call with the screen size at that moment; the rest of the
	 * class reads Gdx.graphics directly.
	 */
	public static int WIDTH, HEIGHT;

	final WordRegress game;
	/** the camera **/
	OrthographicCamera camera;
	/**
	 * False until the first render runs initialize(); the touch handlers instead test
	 * playAgainButton for null to detect the same state.
	 */
	boolean inited;
	private Button playAgainButton;
	private Button shareButton;
	private Button buyButton;
	/**
	 * Set to 2% of screen width in initialize(); render declares a local of the same name and
	 * value that hides this field.
	 */
	private int logoPadding = 0;
	private int logoHeight;
	private AchievementsScoreScreenDrawable achievementsScoreScreenDrawable;
	/**
	 * Y of the lower divider, written by render each frame; share uses it as the bottom edge of
	 * the screenshot region, so before the first frame it is 0.
	 */
	private int finalY;
	Stats stats;
	private BuySwapsPopup buySwapsPopup;

	/**
	 * stats starts as a fresh Stats and is read on every render until setStats replaces it; the
	 * popup spans the full width and half the screen height.
	 */
	public ScoreScreen(final WordRegress g) {
		this.game = g;

		this.stats = new Stats();

		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();

		// create the camera
		camera = new OrthographicCamera(WIDTH, HEIGHT);

		// move it so that 0, 0 is in bottom left
		camera.translate(WIDTH / 2, HEIGHT / 2);
		camera.update();

		int popupHeight = (int) (HEIGHT * 0.5);
		buySwapsPopup = new BuySwapsPopup(0, 0, WIDTH, popupHeight);
		buySwapsPopup.centerOfBoard();
		buySwapsPopup.setRoundedCorners(true);
		// Both outcomes call hidePopup, which re-enables the touch targets that showPopup
		// disabled.
		buySwapsPopup.addListener(new IPopupListener() {

			@Override
			public void popupSuccess() {
				hidePopup();
			}

			@Override
			public void popupCanceled() {
				hidePopup();
			}
		});
	}

	/**
	 * Returns true so render can store it in inited. Buttons stack upward from the banner ad: Play
	 * Again sits at two paddings plus the ad height, Share two paddings above it. Widths are the
	 * text width plus a third, heights the text height times 1.75, e.g. text 300x40 gives a 399x70
	 * button.
	 */
	private boolean initialize() {
		logoPadding = (int) (Gdx.graphics.getWidth() * 0.02f);
		int buttonPadding = (int) (Gdx.graphics.getWidth() * 0.01);
		int adheight = game.communicationManger.getBannerAdHeight();
		GlyphLayout largestBounds = new GlyphLayout(game.mediumButtonFont, "Play Again");
		int width = (int) (largestBounds.width + largestBounds.width * 0.33);
		playAgainButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, buttonPadding * 2 + adheight, width,
				(int) (largestBounds.height + largestBounds.height * 0.75),
				"Play Again", game.mediumButtonFont);
		playAgainButton.addListener(this);

		// draw share button
		shareButton = new Button(Gdx.graphics.getWidth() / 2 - width / 2, (int) (playAgainButton.getY()
				+ playAgainButton.getHeight() + buttonPadding * 2), width,
				(int) (largestBounds.height + largestBounds.height * 0.75), "Share",
				game.mediumButtonFont);
		shareButton.addListener(this);

		// draw buy buttons
		GlyphLayout buyLargestBounds = new GlyphLayout(game.smallButtonFont, "Buy Swaps");
		// width is reused for the buy button, but its height still comes from the "Play Again"
		// layout, so all three buttons share one height.
		width = (int) (buyLargestBounds.width + buyLargestBounds.width * 0.33);
		// The y of 0 is replaced every frame by render through setY.
		buyButton = new Button((int) (Gdx.graphics.getWidth() * 0.75) - width / 2,
				0, width,
				(int) (largestBounds.height + largestBounds.height * 0.75),
				"Buy Swaps", game.smallButtonFont);
		buyButton.addListener(this);

		int srcHeight = game.logoTexture.getHeight();
		int srcWidth = game.logoTexture.getWidth();
		int logoWidth = (int) (Gdx.graphics.getWidth() * 0.9f);
		// Keeps the logo's aspect ratio at 90% of screen width: a 800x200 texture on a 1000 px
		// screen gives 900 wide and 200*900/800 = 225 high; multiplying before dividing limits
		// integer truncation.
		logoHeight = srcHeight * logoWidth / srcWidth;

		// Matches the top divider line that render draws under the logo, so the achievements panel
		// starts just below it.
		int y = Gdx.graphics.getHeight() - logoHeight - logoPadding * 2;

		// The panel is anchored at the screen's horizontal middle with its top one padding below
		// the divider, half a screen wide, and as tall as determineSpacing computes.
		achievementsScoreScreenDrawable = new AchievementsScoreScreenDrawable("Achievements",
				game.achievements.getAchievementStatusPrintout(), Gdx.graphics.getWidth() / 2, y - logoPadding,
				Gdx.graphics.getWidth() / 2, determineSpacing(logoPadding, "Achievements",
						game.achievements.getAchievementStatusPrintout()));
		achievementsScoreScreenDrawable.addListener(this);

		return true;
	}

	/**
	 * Height needed for a title and description: three paddings plus both text heights, e.g.
	 * padding 20, title 40, description 100 gives 200. Each += converts the float sum back to int,
	 * truncating at every step.
	 */
	private int determineSpacing(int padding, String title, String description) {
		int spacing = 0;
		spacing += padding;
		GlyphLayout titleBounds = new GlyphLayout(game.mediumSizeBoldFont, title);
		spacing += titleBounds.height + padding;
		GlyphLayout descriptionBounds = new GlyphLayout(game.smallSizeFont, description);
		spacing += descriptionBounds.height + padding;
		return spacing;
	}

	@Override
	public void render(float delta) {
		// Runs initialize only once; after that inited stays true.
		if (!inited) {
			inited = initialize();
		}

		// clear the screen...
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// setup the projection matrix for gl helper
		game.glHelper.setProjectionMatrix(camera.combined);

		// This begin and the end at the bottom of render bracket all glHelper shape drawing in
		// this frame.
		game.glHelper.begin();

		SpriteBatch sb = game.batch;

		game.batch.begin();
		// Logo size is recomputed the same way as in initialize; the logo sits one padding below
		// the top edge and the divider one more padding below it.
		int srcHeight = game.logoTexture.getHeight();
		int srcWidth = game.logoTexture.getWidth();
		int width = (int) (Gdx.graphics.getWidth() * 0.9f);
		int logoPadding = (int) (Gdx.graphics.getWidth() * 0.02f);
		int height = srcHeight * width / srcWidth;
		game.batch.draw(game.logoTexture, Gdx.graphics.getWidth() / 2 - width / 2,
				Gdx.graphics.getHeight() - height - logoPadding, width, height);
		game.batch.end();

		// A 30 px band directly under the divider, shaded from transparent to grey.
		game.glHelper.drawGradientRectangle(0, Gdx.graphics.getHeight() - height - logoPadding * 2 - 30,
				Gdx.graphics.getWidth(), 30, ColorManager.transparent, ColorManager.transparent, ColorManager.grey,
				ColorManager.grey);

		// draw logo frame. Lines above and below
		sb.begin();
		// y is a cursor that only moves down as each block of text is placed.
		int y = Gdx.graphics.getHeight() - height - logoPadding * 2;
		game.glHelper.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1);

		BitmapFont boldFont = game.mediumSizeBoldFont;
		boldFont.setColor(ColorManager.primary);
		y -= logoPadding * 2;
		String highScoreLabel = "High Score";
		GlyphLayout highScoreLabelBounds = new GlyphLayout(boldFont, highScoreLabel);
		// Width/2/2 is a quarter of the width, the centre of the left half; the label is centred
		// on it.
		boldFont.draw(sb, highScoreLabel, Gdx.graphics.getWidth() / 2 / 2 - highScoreLabelBounds.width / 2, y);
		// Each block steps the cursor down by its own text height plus two paddings.
		y = (int) (y - (highScoreLabelBounds.height + logoPadding * 2));
		game.letterFont.setColor(ColorManager.secondary);
		game.smallSizeFont.setColor(ColorManager.tertiary);
		String highScore = game.achievements.getHighScore() + "";
		highScore = addCommas(highScore);
		GlyphLayout highScoreBounds = new GlyphLayout(game.letterFont, highScore);
		// The three leading spaces separate rank from score; both are centred together as one unit
		// by adding their widths.
		String rank = "   " + game.getCommunicationManger().getLeaderboardRank();
		GlyphLayout rankBounds = new GlyphLayout(game.smallSizeFont, rank);
		int highScoreX = (int) (Gdx.graphics.getWidth() / 2 / 2 - (highScoreBounds.width + rankBounds.width) / 2);
		game.letterFont.draw(sb, highScore, highScoreX, y);
		// Drops the smaller rank text by half the height difference so the two line up in the
		// middle, e.g. score 60 high and rank 30 high lowers it by 15.
		game.smallSizeFont.draw(sb, rank, highScoreX + highScoreBounds.width, y
				- (highScoreBounds.height - rankBounds.height) / 2);

		y = (int) (y - (highScoreBounds.height + logoPadding * 2));
		game.glHelper.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1);
		y -= logoPadding * 2;

		// draw game stats
		int gameStatsY = y;
		// draw stats and letter banks headings
		int letterBankY = y;

		String gameStats = "Game Statistics";
		GlyphLayout gameStatsBounds = new GlyphLayout(boldFont, gameStats);
		boldFont.draw(sb, gameStats, Gdx.graphics.getWidth() / 4 - gameStatsBounds.width / 2, gameStatsY);
		// The heading uses a two-padding gap; each statistic row below uses one padding.
		gameStatsY = (int) (gameStatsY - (gameStatsBounds.height + logoPadding * 2));
		game.smallSizeFont.setColor(ColorManager.secondary);
		String score = stats.getScorePrintout();
		GlyphLayout scoreBounds = new GlyphLayout(game.smallSizeFont, score);
		game.smallSizeFont.draw(sb, score, Gdx.graphics.getWidth() / 4 - scoreBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (scoreBounds.height + logoPadding));
		// number of rounds
		game.smallSizeFont.setColor(ColorManager.tertiary);
		String rounds = stats.getRoundsPrintout();
		GlyphLayout roundsBounds = new GlyphLayout(game.smallSizeFont, rounds);
		game.smallSizeFont.draw(sb, rounds, Gdx.graphics.getWidth() / 4 - roundsBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (roundsBounds.height + logoPadding));

		// letters earned
		String lettersEarned = stats.getLettersEarnedPrintout();
		GlyphLayout lettersEarnedBounds = new GlyphLayout(game.smallSizeFont, lettersEarned);
		game.smallSizeFont.draw(sb, lettersEarned, Gdx.graphics.getWidth() / 4 - lettersEarnedBounds.width / 2,
				gameStatsY);
		gameStatsY = (int) (gameStatsY - (lettersEarnedBounds.height + logoPadding));

		// time
		String timePlayed = stats.getTimePlayedPrintout();
		GlyphLayout timePlayedBounds = new GlyphLayout(game.smallSizeFont, timePlayed);
		game.smallSizeFont.draw(sb, timePlayed, Gdx.graphics.getWidth() / 4 - timePlayedBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (timePlayedBounds.height + logoPadding));

		// largest multiplier
		String largestMultiplier = stats.getLargestMultiplierPrintout();
		GlyphLayout largestMultiplierBounds = new GlyphLayout(game.smallSizeFont, largestMultiplier);
		game.smallSizeFont.draw(sb, largestMultiplier,
				Gdx.graphics.getWidth() / 4 - largestMultiplierBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (largestMultiplierBounds.height + logoPadding));

		// anagram count
		String anagramCount = stats.getAnagramCountPrintout();
		GlyphLayout anagramCountBounds = new GlyphLayout(game.smallSizeFont, anagramCount);
		game.smallSizeFont.draw(sb, anagramCount,
				Gdx.graphics.getWidth() / 4 - anagramCountBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (anagramCountBounds.height + logoPadding));

		// bonus time
		String bonusTime = stats.getBonusTimePrintout();
		GlyphLayout bonusTimeBounds = new GlyphLayout(game.smallSizeFont, bonusTime);
		game.smallSizeFont.draw(sb, bonusTime,
				Gdx.graphics.getWidth() / 4 - bonusTimeBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (bonusTimeBounds.height + logoPadding));

		// word count
		String wordCount = stats.getWordCountPrintout();
		GlyphLayout wordCountBounds = new GlyphLayout(game.smallSizeFont, wordCount);
		game.smallSizeFont.draw(sb, wordCount,
				Gdx.graphics.getWidth() / 4 - wordCountBounds.width / 2, gameStatsY);
		gameStatsY = (int) (gameStatsY - (wordCountBounds.height + logoPadding));

		int statsEndY = gameStatsY;

		String letterBank = "Letter Bank";
		GlyphLayout letterBankBounds = new GlyphLayout(boldFont, letterBank);
		boldFont
				.draw(sb, letterBank, (int) (Gdx.graphics.getWidth() * 0.75)
						- letterBankBounds.width / 2, letterBankY);
		// Only the heading height is subtracted here; the image gap is added below.
		letterBankY = (int) (letterBankY - letterBankBounds.height);

		sb.end();

		// letter bank logo
		int letterBankSrcHeight = game.letterBankTexture.getHeight();
		int letterBankSrcWidth = game.letterBankTexture.getWidth();
		int letterBankWidth = (int) (Gdx.graphics.getWidth() * 0.25f);
		int letterBankLogoPadding = (int) (Gdx.graphics.getWidth() * 0.05f);
		// The letter bank image is a quarter of the screen width with its aspect ratio kept, using
		// the same multiply-before-divide integer order as the logo.
		int letterBankHeight = letterBankSrcHeight * letterBankWidth / letterBankSrcWidth;

		// Places the image so its top is half of letterBankLogoPadding below the heading;
		// letterBankY now marks the image's bottom.
		letterBankY = letterBankY - letterBankHeight - letterBankLogoPadding / 2;
		int valueY = letterBankY;

		// Two button-heights below the image leaves a gap that the remaining-count text fills.
		buyButton.setY(letterBankY - buyButton.getHeight() * 2);

		// Two paddings under the buy button; this line bounds the columns and the shared
		// screenshot.
		finalY = (int) (buyButton.getY() - logoPadding * 2);

		sb.begin();
		// Letters still needed, e.g. LETTERS_TO_SWAP_VALUE 100 and a count of 37 gives "63 More
		// for Swap!".
		String letterRemainingCount = addCommas((LetterBank.LETTERS_TO_SWAP_VALUE - game.letterBank.getLetterCount()) + "") + " More for Swap!";
		game.smallSizeFont.setColor(ColorManager.secondary);
		GlyphLayout letterRemainingCountBounds = new GlyphLayout(game.smallSizeFont, letterRemainingCount);
		// Centred over the buy button, with its baseline one text height plus half a padding above
		// the button's top edge.
		game.smallSizeFont.draw(sb, letterRemainingCount, buyButton.getX() + buyButton.getWidth() / 2
				- letterRemainingCountBounds.width / 2, buyButton.getY() + buyButton.getHeight()
				+ letterRemainingCountBounds.height + letterBankLogoPadding / 2);
		sb.end();

		game.batch.begin();
		game.batch.draw(game.letterBankTexture, (int) (Gdx.graphics.getWidth() * 0.75) - letterBankWidth / 2,
				letterBankY, letterBankWidth, letterBankHeight);

		int letterCountY = letterBankY - letterBankLogoPadding / 2;
		game.batch.end();

		sb.begin();
		String letterCount = game.letterBank.getLetterCount() + "";
		game.mediumSizeBoldFont.setColor(ColorManager.secondary);

		// add commas to letter count
		letterCount = addCommas(letterCount);

		GlyphLayout letterCountBounds = new GlyphLayout(game.mediumSizeBoldFont, letterCount);
		game.mediumSizeBoldFont.draw(sb, letterCount,
				(int) (Gdx.graphics.getWidth() * 0.75) - letterCountBounds.width / 2, letterBankHeight / 2 + valueY);
		sb.end();

		sb.begin();
		game.glHelper.drawLine(0, finalY, Gdx.graphics.getWidth(), finalY, 135, 135, 135, 1);

		// The vertical divider runs from the top divider to finalY and splits the statistics
		// column from the letter bank and achievements.
		game.glHelper.drawLine(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() - height - logoPadding * 2,
				Gdx.graphics.getWidth() / 2, finalY, 135, 135, 135, 1);
		sb.end();

		// Drawn before the buttons and the popup so those appear on top of it.
		achievementsScoreScreenDrawable.draw(game.glHelper);

		if (playAgainButton != null) {
			playAgainButton.draw(game.glHelper);
			shareButton.draw(game.glHelper);
			buyButton.draw(game.glHelper);
		}

		// The popup advances its own animation by the frame delta only while visible.
		if (buySwapsPopup.isVisible()) {
			buySwapsPopup.update(Gdx.graphics.getDeltaTime());
			buySwapsPopup.draw(game.glHelper);
		}

		game.glHelper.end();
	}

	/**
	 * Parses the digits as a double and formats them with grouping and no decimals, e.g. "1234567"
	 * becomes "1,234,567"; text that is not a number throws NumberFormatException.
	 */
	private String addCommas(String highScore) {
		double amount = Double.parseDouble(highScore);
		DecimalFormat formatter = new DecimalFormat("#,###");
		return formatter.format(amount);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	/**
	 * Input has its origin at the top-left, so y is flipped; the achievements drawable also gets
	 * its height added. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (playAgainButton == null) {
			return false;
		}
		playAgainButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		shareButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		buyButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);

		achievementsScoreScreenDrawable.touchDown(x, Gdx.graphics.getHeight() - y
				+ achievementsScoreScreenDrawable.getHeight(), pointer, button);

		if (buySwapsPopup.isVisible()) {
			buySwapsPopup.touchDown(x, y, pointer, button);
		}

		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (playAgainButton == null) {
			return false;
		}
		// While the popup is open, release events go only to it and the other elements never see
		// them.
		if (buySwapsPopup.isVisible()) {
			buySwapsPopup.touchUp(x, y, pointer, button);
			return false;
		}
		playAgainButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		shareButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		buyButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);

		achievementsScoreScreenDrawable.touchUp(x, Gdx.graphics.getHeight() - y
				+ achievementsScoreScreenDrawable.getHeight(), pointer, button);

		// Opens the leaderboard when the release falls in the left half and between the drawable's
		// y and y minus its height in bottom-left coordinates.
		int invertY = Gdx.graphics.getHeight() - y;
		if (x >= 0
				&& x <= Gdx.graphics.getWidth() / 2
				&& (invertY <= achievementsScoreScreenDrawable.y && invertY >= achievementsScoreScreenDrawable.y
						- achievementsScoreScreenDrawable.height)) {
			System.out.println("asD");
			game.communicationManger.showLeaderboard();
		}

		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public void show() {
		// Makes this screen receive touch events while it is shown.
		Gdx.input.setInputProcessor(this);

	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		playAgainButton.dispose();
		shareButton.dispose();
		buyButton.dispose();
	}

	@Override
	public void buttonClicked(Button button) {
		// The current screen slides to x = width while the game screen starts at -width and moves
		// to 0, so it enters from the left.
		if (button == playAgainButton) {
			TransitionScreen trans = game.createTransitionScreen(game.gameScreen, false);
			trans.curTargetX = Gdx.graphics.getWidth();
			trans.curTargetInitialY = 0;
			trans.curTargetInitialX = 0;
			trans.nextTargetInitialX = -Gdx.graphics.getWidth();
			trans.nextTargetX = 0;

			// Without ads the switch runs at once; otherwise the transition is held while the
			// interstitial is shown.
			if (game.gameSettings.isAdsDisabled()) {
				game.setScreenWithTransition(trans, false);
			} else {
				game.setScreenWithSuspendedTransition(trans, false);
				game.communicationManger.showInterstitial();
			}
		} else if (button == shareButton) {
			OS os = game.getCommunicationManger().getOperatingSystem();
			SharePlatform sharePlatform;
			// Android shares through an intent; every other system uses Twitter.
			if (os == OS.Android) {
				sharePlatform = SharePlatform.INTENT;
			} else if (os == OS.Windows) {
				sharePlatform = SharePlatform.TWITTER;
			} else {
				sharePlatform = SharePlatform.TWITTER;
			}

			String message = "Check out my Inwords game stats!";
			// The screenshot covers the region from finalY up to the top edge, a height of screen
			// height minus finalY.
			game.communicationManger.share(sharePlatform, message,
					ScreenCaptureFactory.saveScreenshot(game.communicationManger, 0, finalY, Gdx.graphics.getWidth(),
							Gdx.graphics.getHeight() - finalY));

		} else if (button == buyButton) {
			showPopup();
		}
	}

	/**
	 * Disables touch on Play Again, Share and the achievements panel so they ignore taps behind
	 * the popup.
	 */
	public void showPopup() {
		enableTouch(false);
		buySwapsPopup.show();
	}

	public void hidePopup() {
		enableTouch(true);
		buySwapsPopup.hide();
	}

	public void enableTouch(boolean enable) {
		playAgainButton.setTouchEnabled(enable);
		shareButton.setTouchEnabled(enable);
		achievementsScoreScreenDrawable.setTouchEnabled(enable);
	}

	/**
	 * The replacement is picked up on the next render, since every statistic string is read from
	 * stats each frame.
	 */
	public void setStats(Stats stats) {
		this.stats = stats;
	}

	public Stats getStats() {
		return stats;
	}

	@Override
	public void achievementsSelected() {
		game.setScreenWithTransition(game.getAchievmentsScreen(), false);
	}

}
