/*
 * Shows one earned achievement: the logo banner, the achievement's description, a trophy image,
 * and either the other achievements of its category in ascending value order or, for the
 * high-score achievement, the formatted high score. Finished and Share buttons are built by
 * initialize, which runs from whichever of show or render comes first. Finished advances
 * game.achievements.currentIndex to chain another instance of this screen for the next earned
 * achievement, or resets the index and returns to a fresh score screen. Share captures the screen
 * above the Share button and passes the file to the platform share call.
 */
package com.bribeza.wordregress.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.screencapture.ScreenCaptureFactory;
import com.bribeza.wordregress.settings.OS;
import com.bribeza.wordregress.settings.SharePlatform;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EarnedAcheivmentScreen extends InputAdapter implements Screen, IButtonListener {

	final WordRegress game;
	public static int WIDTH;
	public static int HEIGHT;
	OrthographicCamera camera;

	private Button finishButton;
	private Button shareButton;	
	private AchievementTypes achievementType;

	public EarnedAcheivmentScreen(WordRegress game, AchievementTypes achievementType) {
		this.game = game;
		this.achievementType = achievementType;

		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		this.camera = new OrthographicCamera(WIDTH, HEIGHT);
		this.camera.translate(WIDTH / 2, HEIGHT / 2);
		this.camera.update();
	}

	/**
	 * Checked in both show and render so the buttons are created exactly once, by whichever runs
	 * first.
	 */
	private boolean inited;

	private boolean initialize() {

		int buttonPadding = (int) (Gdx.graphics.getWidth() * .01);

		int thirdButtonWidth = (int) ((Gdx.graphics.getWidth() - (buttonPadding * 3)) * .3333);

		int buttonHeight = (int) (Gdx.graphics.getHeight() * .075);

		// The Finished button's bottom sits 2 * buttonPadding above the height reported by
		// getBannerAdHeight.
		int adHeight = game.communicationManger.getBannerAdHeight();

		// add finished button
		GlyphLayout bounds = new GlyphLayout(game.mediumButtonFont, "Finished");
		int buttonWidth = (int) (bounds.width + (bounds.width * .33));		
		this.finishButton = new Button((Gdx.graphics.getWidth() / 2) - (buttonWidth/ 2), (buttonPadding * 2) + adHeight, buttonWidth, (int) (bounds.height + (bounds.height * .75)), "Finished", game.mediumButtonFont);
		this.finishButton.addListener(this);

		// Share is stacked above Finished with a 2 * buttonPadding gap and the same size. For
		// example, padding 10, ad height 100 and button height h put Finished at y = 120 and Share
		// at 140 + h.
		this.shareButton = new Button(
				(Gdx.graphics.getWidth() / 2) - (buttonWidth/ 2), 
				(int) (finishButton.getY() + finishButton.getHeight() + (buttonPadding * 2)),
				buttonWidth, (int) (bounds.height + (bounds.height * .75)), "Share", game.mediumButtonFont);
		this.shareButton.addListener(this); 

		return true;

	}



	@Override
	public void render(float delta) {		

		float padding = (Gdx.graphics.getHeight() * .02f);		

		GL20 gl = Gdx.gl;
		gl.glClearColor(1f, 1f, 1f, 1f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.glHelper.setProjectionMatrix(camera.combined);
		game.glHelper.begin();
		SpriteBatch sb = game.batch;
		sb.begin();

		int srcHeight = game.logoTexture.getHeight();
		int srcWidth = game.logoTexture.getWidth();
		int bannerWidth = (int) (Gdx.graphics.getWidth() * .9f);
		int topMargin = (int) (Gdx.graphics.getWidth() * .02f);

		int height = srcHeight * bannerWidth / srcWidth;		
		game.batch.draw(
				game.logoTexture,
				(Gdx.graphics.getWidth() / 2) - (bannerWidth / 2),
				Gdx.graphics.getHeight() - height - topMargin,
				bannerWidth,
				height);
		sb.end();

		// A 30 px gradient band starts just below the banner's doubled top margin; the divider
		// drawn next sits on its top edge.
		game.glHelper.drawGradientRectangle(0, Gdx.graphics.getHeight() - height - (topMargin * 2) - 30, Gdx.graphics.getWidth(), 30, ColorManager.transparent, ColorManager.transparent, ColorManager.grey, ColorManager.grey);

		sb.begin();

		int y = Gdx.graphics.getHeight() - height - (topMargin * 2);

		game.glHelper.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1);

		game.mediumSizeBoldFont.setColor(ColorManager.primary);
		String achievement = achievementType.getDescription();					  
		GlyphLayout achievementBounds = new GlyphLayout(game.mediumSizeBoldFont, achievement);


		// Text is drawn with y as its top, so y first drops by the text height plus two paddings
		// and then by the height plus one padding.
		y = (int) (y - ((achievementBounds.height + (padding * 2))));


		game.mediumSizeBoldFont.draw(sb, achievement, (Gdx.graphics.getWidth() / 2) - (achievementBounds.width / 2), y);		
		y = (int) (y - (achievementBounds.height + padding));

		sb.end();



		if(achievementType != AchievementTypes.HIGH_SCORE) {

			Texture texture = getTexture(achievementType);

			sb.begin();

			int textureSrcHeight = texture.getHeight();
			int textureSrcWidth = texture.getWidth();
			int textureWidth = (int) (Gdx.graphics.getWidth() * .5f);

			// The image keeps its aspect ratio at half the screen width in integer math, e.g. a
			// 256 x 256 source on a 1080 px screen becomes 540 x 540.
			int textureHeight = textureSrcHeight * textureWidth / textureSrcWidth;

			// The image is drawn with its bottom-left at y, so the list below it starts at that
			// bottom edge.
			y = y - textureHeight;
			game.batch.draw(
					texture,
					(Gdx.graphics.getWidth() / 2) - (textureWidth / 2),
					y,
					textureWidth,
					textureHeight);


			// draw the other achievement types
			List<AchievementTypes> otherAchievements = game.achievements.getGameAchievementsByCategory(achievementType.getAchievementCategory());

			// The list is sorted in place on every frame, ascending by getAchievementValue;
			// Collections.sort is stable, so equal values keep their original order.
			Collections.sort(otherAchievements, new Comparator<AchievementTypes>()
			{
				@Override
				public int compare(AchievementTypes arg0, AchievementTypes arg1)
				{
					Integer a0 = arg0.getAchievementValue();
					Integer a1 = arg1.getAchievementValue();
					return a0.compareTo(a1);
				}
			});

			for(AchievementTypes otherachievement : otherAchievements) {

				// The achievement shown at the top is skipped by reference comparison, so it does
				// not appear twice.
				if(otherachievement != achievementType) {

					game.smallSizeFont.setColor(ColorManager.tertiary);
					String description = otherachievement.getDescription();					  
					GlyphLayout descriptionBounds = new GlyphLayout(game.smallSizeFont, description);			

					game.smallSizeFont.draw(sb, description, (Gdx.graphics.getWidth() / 2) - (descriptionBounds.width / 2), y);
					y = (int) (y - (descriptionBounds.height + padding));

				}

			}


			sb.end();
		} else {

			y = (int) (y - (padding));

			sb.begin();
			game.multiplierFont.setColor(ColorManager.secondary);
			// The score is turned into text and then parsed back by addCommas, e.g. 1234567 is
			// drawn as "1,234,567".
			String highScore = game.achievements.getHighScore() + "";
			highScore = addCommas(highScore);					  
			GlyphLayout highScoreBounds = new GlyphLayout(game.multiplierFont, highScore);		
			game.multiplierFont.draw(sb, highScore, (Gdx.graphics.getWidth() / 2) - (highScoreBounds.width / 2), y);
			y = (int) (y - (highScoreBounds.height + padding));

			Texture texture = getTexture(achievementType);

			int textureSrcHeight = texture.getHeight();
			int textureSrcWidth = texture.getWidth();
			int textureWidth = (int) (Gdx.graphics.getWidth() * .5f);

			int textureHeight = textureSrcHeight * textureWidth / textureSrcWidth;

			y = y - textureHeight;
			game.batch.draw(
					texture,
					(Gdx.graphics.getWidth() / 2) - (textureWidth / 2),
					y,
					textureWidth,
					textureHeight);


			sb.end();

		}


		// On a frame before initialize has run, neither button exists; both are created together,
		// so checking finishButton covers shareButton too.
		if (this.finishButton != null) {
			finishButton.draw(game.glHelper);
			shareButton.draw(game.glHelper);
		}

		game.glHelper.end();		

		// When show has not run first, the buttons are created at the end of the first frame and
		// appear from the second frame on.
		if(!inited) {
			inited = initialize();
		}


	}




	/**
	 * Parses the text as a double and groups thousands with "#,###", which prints no fraction
	 * digits. Text that is not a number throws NumberFormatException.
	 */
	private String addCommas(String str) {

		double amount = Double.parseDouble(str);

		DecimalFormat formatter = new DecimalFormat("#,###");
		String formatted = formatter.format(amount);
		return formatted;
	}

	public Texture getTexture(AchievementTypes achievementType) {		

		AchievementTypes.AchievementCategory category = achievementType.getAchievementCategory();

		// Every branch, including a category matching none of them, yields game.trophyTexture.
		Texture texture = category == AchievementTypes.AchievementCategory.SCORE ? 
				game.trophyTexture
				: category == AchievementTypes.AchievementCategory.MULTIPLIER ? 
						game.trophyTexture
						: category == AchievementTypes.AchievementCategory.ANAGRAM_SIZE ? 
								game.trophyTexture
								: category == AchievementTypes.AchievementCategory.TIME ? 
										game.trophyTexture
										: category == AchievementTypes.AchievementCategory.USED_ANAGRAM ? 
												game.trophyTexture
												: game.trophyTexture;
												return texture;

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

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Input y runs downward from the top, so it is flipped into the camera's bottom-left space
		// before hit testing.
		this.finishButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		this.shareButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		return false;

	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		this.finishButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		this.shareButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		return false;

	}


	@Override
	public boolean touchDragged(int x, int y,  int pointer) {

		return false;
	}

	@Override
	public void show() {

		if(!inited) {
			inited = initialize();
		}

		// Unlike the achievements menu, this screen itself becomes the input processor, so its
		// touchDown and touchUp are called directly.
		Gdx.input.setInputProcessor(this);

	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		finishButton.dispose();
		shareButton.dispose();
	}

	@Override
	public void buttonClicked(Button button) {

		if(button == this.finishButton) {

			AchievementTypes achievement;

			// Advances the index at least once and asks for the highest achievement at the new
			// index. It stops at the first non-null result or when the index reaches 5, e.g. index
			// 0 with 1 empty and 2 filled shows index 2.
			do {
				game.achievements.currentIndex = game.achievements.currentIndex + 1;
				achievement = game.achievements.getGameHighestAchievementByCategory();
			} while(achievement == null && game.achievements.currentIndex < 5);

			if(achievement != null) {

				this.game.setScreenWithTransition(new EarnedAcheivmentScreen(game, achievement), false);

			} else {
				// Resets the index so the next chain starts from the beginning, and replaces
				// game.scoreScreen with a new ScoreScreen carrying the previous one's stats.
				game.achievements.currentIndex = 0;
				ScoreScreen scoreScreen = new ScoreScreen(game);
				scoreScreen.setStats(game.scoreScreen.getStats());
				game.scoreScreen = scoreScreen;
				this.game.setScreenWithTransition(game.scoreScreen, true);
			}

		} else if(button == this.shareButton) {

			// The capture runs from the top of the Share button to the top of the screen, so
			// neither button appears in it. For example, a Share top of 300 on a 1920 px screen
			// captures a 1620 px tall strip.
			int finalY = (int) (shareButton.getY() + shareButton.getHeight());

			String filename = ScreenCaptureFactory.saveScreenshot(game.communicationManger, 0, finalY, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() - finalY);	
			String message = "Check out my Inwords achievement.";

			SharePlatform sharePlatform;
			OS os = game.getCommunicationManger().getOperatingSystem();

			// Android shares through INTENT, and every other operating system shares through
			// TWITTER.
			if(os == OS.Android) {

				sharePlatform = SharePlatform.INTENT;

			} else if(os == OS.Windows) {

				sharePlatform = SharePlatform.TWITTER;

			} else {

				sharePlatform = SharePlatform.TWITTER;

			}

			game.communicationManger.share(sharePlatform, message, filename);

		}

	}


}
