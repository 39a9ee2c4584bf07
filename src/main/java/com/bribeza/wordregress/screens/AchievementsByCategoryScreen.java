/*
 * Screen listing every achievement of one category in ascending achievement value, with a Finished
 * button that slides back to the achievements screen. The first render() call runs initialize(),
 * which builds the button and the drawables. To place the list, initialize() repeats the logo,
 * shadow and title height arithmetic that render() uses, so both must change together. Touches are
 * flipped to y-up coordinates and forwarded to the button, which calls buttonClicked back on this
 * screen.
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
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.achievements.AchievementDrawable;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AchievementsByCategoryScreen extends InputAdapter implements Screen, IButtonListener {

	final WordRegress game;

	OrthographicCamera camera;
	
	private Button finishButton;
	private AchievementTypes.AchievementCategory achievementCategory;
	
	/**
	 * Static, so each new instance overwrites them with the current window size; the camera is
	 * sized from them once.
	 */
	public static int WIDTH, HEIGHT;

	List<AchievementTypes> achievementTypes;
	/**
	 * False until the first frame; initialize() always returns true, so layout is built exactly
	 * once.
	 */
	private boolean inited;
	
	List<AchievementDrawable> achievementDrawables;
	
	public AchievementsByCategoryScreen(final WordRegress gam, AchievementTypes.AchievementCategory category) {
		game = gam;
		achievementCategory = category;
		
		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		
		camera = new OrthographicCamera(WIDTH, HEIGHT);
		// Centring the camera at half the size puts world (0,0) at the bottom-left corner with y
		// up; on a 480x800 screen the camera sits at (240, 400).
		camera.translate(WIDTH / 2, HEIGHT / 2);
		camera.update();
		
		achievementTypes = game.communicationManger.loadAchievements().getCurrentAchievements();
		achievementDrawables = new ArrayList<AchievementDrawable>();
		
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	private boolean initialize() {
		
		int deviceIndependentOnePercent = (int) (Gdx.graphics.getWidth() * 0.01);
		
		GlyphLayout extraLargeBounds = new GlyphLayout(game.mediumButtonFont, "Finished");
		
		// The button is 33% wider and 75% taller than its label; text measuring 120x30 gives
		// 159x52 after truncation.
		int finishButtonWidth = (int) (extraLargeBounds.width + extraLargeBounds.width * 0.33);
		int finishButtonHeight = (int) (extraLargeBounds.height + (extraLargeBounds.height * .75));
		int finishButtonX = Gdx.graphics.getWidth() / 2 - (finishButtonWidth / 2);
		int finishButtonY = deviceIndependentOnePercent * 4;
		
		finishButton = new Button(finishButtonX, 
					finishButtonY,
					finishButtonWidth, 
					finishButtonHeight, "Finished", game.mediumButtonFont);
		finishButton.addListener(this);
		
		
		float deviceIndependent2PercentHeightF = (Gdx.graphics.getHeight() * 0.02f);
		// This is 2.5 times the 2% step, so 5% of height: at 800 px, 16/2 + 2*16 = 40.
		float deviceIndependent4PercentHeightF = deviceIndependent2PercentHeightF / 2 + 2 * deviceIndependent2PercentHeightF; 
		
		int logoHeight = game.logoTexture.getHeight();
		int logoWidth = game.logoTexture.getWidth();

		int drawLogoWidth = (int) (Gdx.graphics.getWidth() * 0.9f);
		int drawLogoY = (int) (Gdx.graphics.getWidth() * 0.02f);
		
		// Multiplying before dividing keeps the aspect ratio in integer math: a 512x128 logo at
		// width 432 gives 128*432/512 = 108.
		int drawLogoHeight = logoHeight * drawLogoWidth / logoWidth;
		
		
		int heightLeft = Gdx.graphics.getHeight() - drawLogoHeight - 2 * drawLogoY;
		
		// Same 30 px shadow strip that render() draws below the logo.
		heightLeft -= 30;
		
		// The float result is cast back to int; at 800 px height this removes 2*16 - 30 = 2 more
		// pixels.
		heightLeft -= 2 * deviceIndependent2PercentHeightF - 30;
		
		int nextYCoor = heightLeft;

		
		String achievementsLabel = achievementCategory.getDescription();
		
		GlyphLayout bounds = new GlyphLayout(game.largeSizeBoldFont, achievementsLabel);
		
		// Title height plus a 4% gap lands on the separator line's y in render(), where the first
		// row starts.
		nextYCoor -= bounds.height + 2 * deviceIndependent2PercentHeightF;
		
		List<AchievementTypes> allAchievementTypes = game.achievements.getAchievementTypesByCategory(achievementCategory);
		
		// Ascending by achievement value; Collections.sort is stable, so equal values keep their
		// order.
		Collections.sort(allAchievementTypes, new Comparator<AchievementTypes>() {

			@Override
			public int compare(AchievementTypes arg0, AchievementTypes arg1) {
				Integer arg0Value = arg0.getAchievementValue();
				Integer arg1Value = arg1.getAchievementValue();
				return arg0Value.compareTo(arg1Value);
			}
		});
		
		for (AchievementTypes type : allAchievementTypes) {
			boolean achieved = game.achievements.getCurrentAchievements().contains(type);
			// The cast applies before doubling, so the 40.0 step gives an x indent of 80.
			achievementDrawables.add(new AchievementDrawable(type.getDescription(), achieved, (int) deviceIndependent4PercentHeightF * 2, nextYCoor));
			nextYCoor -= determineSpacing(deviceIndependent2PercentHeightF, type.getDescription(), achieved);
		}
		
		
		return true;
	}
	
	/**
	 * Row step is the 2% unit, plus the description's height in the font matching its state, plus
	 * half the unit. Each += truncates into the int: 16, then 16 + 20.4 + 8 = 44.
	 */
	private int determineSpacing(float deviceXPercent, String description, boolean achieved) {
		int spacing = 0;
		spacing += deviceXPercent;

		if (achieved) {
			GlyphLayout descriptionBounds = new GlyphLayout(game.mediumSizeBoldFont, description);
			spacing += descriptionBounds.height + deviceXPercent / 2;
		} else {
			GlyphLayout descriptionBounds = new GlyphLayout(game.smallSizeFont, description);
			spacing += descriptionBounds.height + deviceXPercent / 2;
		}
		
		
		return spacing;
	}
	
	@Override
	public void render(float delta) {
		// Layout runs on the first frame only; later frames reuse the stored positions.
		if (!inited) {
			inited = initialize();
		}
		
		float deviceIndependent2PercentHeightF = (Gdx.graphics.getHeight() * 0.02f);
		
		GL20 gl = Gdx.gl;
		gl.glClearColor(1, 1, 1, 1);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		game.glHelper.setProjectionMatrix(camera.combined);
		
		game.glHelper.begin();

		// DRAW TITLE
		
		SpriteBatch sb = game.batch;
		sb.begin();
		
		int logoHeight = game.logoTexture.getHeight();
		int logoWidth = game.logoTexture.getWidth();

		int drawLogoWidth = (int) (Gdx.graphics.getWidth() * 0.9f);
		int drawLogoY = (int) (Gdx.graphics.getWidth() * 0.02f);
		int drawLogoX = (Gdx.graphics.getWidth() / 2) - (drawLogoWidth / 2);
		
		int drawLogoHeight = logoHeight * drawLogoWidth / logoWidth;

		// The logo's bottom edge sits one margin below the top of the screen minus its height.
		game.batch.draw(game.logoTexture, drawLogoX, Gdx.graphics.getHeight() - drawLogoHeight - drawLogoY, drawLogoWidth, drawLogoHeight);

		sb.end();

		int heightLeft = Gdx.graphics.getHeight() - drawLogoHeight - 2 * drawLogoY;

		int shadowHeight = 30;
		
		// Fades between transparent and 20% black across the 30 px strip just under the logo area.
		game.glHelper.drawGradientRectangle(0, heightLeft - shadowHeight, Gdx.graphics.getWidth(), shadowHeight, ColorManager.transparent, ColorManager.transparent, ColorManager.grey, ColorManager.grey);	

		game.mediumSizeBoldFont.setColor(ColorManager.primary);
		game.smallSizeFont.setColor(0.2f, 0.2f, 0.2f, 1f);

		sb.begin();

		heightLeft -= shadowHeight;
		
		// Must stay identical to the offset in initialize() or the rows drift from the separator
		// line.
		heightLeft -= 2 * deviceIndependent2PercentHeightF - 30;

		int nextYCoor = heightLeft;

		game.largeSizeBoldFont.setColor(ColorManager.secondary);
		
		String achievementsLabel = achievementCategory.getDescription();
		
		GlyphLayout bounds = new GlyphLayout(game.largeSizeBoldFont, achievementsLabel);
		
		// BitmapFont treats y as the top of the text, so the centred title hangs below nextYCoor.
		game.largeSizeBoldFont.draw(sb, achievementsLabel, Gdx.graphics.getWidth() / 2 - bounds.width / 2, nextYCoor);

		nextYCoor -= bounds.height + 2 * deviceIndependent2PercentHeightF;
		
		game.glHelper.drawLine(0, nextYCoor, Gdx.graphics.getWidth(), nextYCoor, 135, 135, 135, 1);
		
		

		sb.end();

		// Rows and the button are drawn through glHelper after the batch is closed.
		for (AchievementDrawable drawable : achievementDrawables) {
			drawable.draw(game.glHelper);
		}
		
		if (finishButton != null) {
			finishButton.draw(game.glHelper);
		}
		
		game.glHelper.end();
	
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		if (finishButton != null) {
			finishButton.dispose();
		}
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// The button only exists after the first render, so earlier touches are ignored.
		if (finishButton == null) {
			return false;
		}
		// libGDX reports touch y from the top; on an 800 px screen a touch at 100 becomes 700. The
		// method returns false, so the event is never reported as handled.
		finishButton.touchDown(screenX, Gdx.graphics.getHeight() - screenY, pointer, button);
		
		return false;
	}
	
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (finishButton == null) {
			return false;
		}
		finishButton.touchUp(screenX, Gdx.graphics.getHeight() - screenY, pointer, button);
		
		return false;
	}

	
	
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	
	@Override
	public void buttonClicked(Button button) {
		
		if (button == finishButton) {
			
			// The current screen slides from x 0 to the right edge while the achievements screen
			// enters from -width to 0.
			TransitionScreen trans = game.createTransitionScreen(game.achievmentsScreen, false);
			
			trans.curTargetX = Gdx.graphics.getWidth();
			trans.curTargetInitialY = 0;
			trans.curTargetInitialX = 0;
			
			trans.nextTargetInitialX = -Gdx.graphics.getWidth();
			trans.nextTargetX = 0;
			
			game.setScreenWithTransition(trans, true);
		}
		
	}

}
