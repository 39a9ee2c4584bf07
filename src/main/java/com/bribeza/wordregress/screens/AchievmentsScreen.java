/*
 * Builds and draws the achievements menu: a logo banner, an "Achievements" heading, one selectable
 * row per achievement category with its completion percentage, and a Finished button. The layout
 * is built lazily on the first render call by initialize. It walks a y cursor down from the top of
 * the screen using the same banner and padding arithmetic that render uses to draw the header, so
 * the two must change together. Touches are flipped from top-left screen coordinates into the
 * camera's bottom-left space before they reach the button and rows. Those call back through
 * listener interfaces to either slide back to the main menu or open a per-category screen.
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
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.achievements.AchievementTypes.AchievementCategory;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.achievements.AchievementCategoryDrawable;
import com.bribeza.wordregress.listeners.IAchievementCategoryListener;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.List;

public class AchievmentsScreen extends InputAdapter implements Screen, IButtonListener, IAchievementCategoryListener {

	final WordRegress game;
	/**
	 * Written in the constructor from the current window size; being static, these are shared by
	 * every instance and overwritten whenever a screen of this type is built.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	OrthographicCamera camera;

	private Button finishButton;
	List<AchievementTypes> achievementTypes;

	List<AchievementCategoryDrawable> achievementCategoryDrawables;

	public AchievmentsScreen(WordRegress game) {
		this.game = game;

		WIDTH = Gdx.graphics.getWidth();
		HEIGHT = Gdx.graphics.getHeight();
		// Centering the camera at half width and half height makes world units equal pixels with
		// the origin at the bottom-left, which the layout and the touch flipping both rely on.
		this.camera = new OrthographicCamera(WIDTH, HEIGHT);
		this.camera.translate(WIDTH / 2, HEIGHT / 2);
		this.camera.update();

		achievementTypes = game.communicationManger.loadAchievements().getCurrentAchievements();

		achievementCategoryDrawables = new ArrayList<AchievementCategoryDrawable>();

		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	/**
	 * Guards initialize so the rows are added to achievementCategoryDrawables only once; without
	 * it the list would gain five more rows every frame.
	 */
	private boolean inited;

	private boolean initialize() {

		// One percent of the width; the Finished button's bottom sits at four times this, e.g.
		// width 1080 gives padding 10 and a button at y = 40.
		int buttonPadding = (int) (Gdx.graphics.getWidth() * .01);

		// add finished button
		GlyphLayout bounds = new GlyphLayout(game.mediumButtonFont, "Finished");
		// The button is the label width plus a third and the label height plus three quarters,
		// e.g. a 150 px label gives (int) 199.5 = 199 px.
		int buttonWidth = (int) (bounds.width + (bounds.width * .33));
		this.finishButton = new Button(
				(Gdx.graphics.getWidth() / 2)
				- (buttonWidth / 2), 
				(buttonPadding * 4),
				buttonWidth,
				(int) (bounds.height + (bounds.height * .75)), "Finished",
				game.mediumButtonFont);
		this.finishButton.addListener(this);
		float padding = (Gdx.graphics.getHeight() * .02f);

		// Two and a half paddings; rows are placed at x = (int) largePadding * 2, where the cast
		// applies before the doubling, e.g. height 1920 gives padding 38.4, largePadding 96.0 and
		// x = 192.
		float largePadding = (2 * padding) + (padding / 2);

		int srcHeight = game.logoTexture.getHeight();
		int srcWidth = game.logoTexture.getWidth();
		int bannerWidth = (int) (Gdx.graphics.getWidth() * .9f);
		int y = (int) (Gdx.graphics.getWidth() * .02f);

		// Banner height keeps the logo's aspect ratio at 90% of the screen width, computed exactly
		// as in render.
		int height = srcHeight * bannerWidth / srcWidth;		

		y = Gdx.graphics.getHeight() - height - (y * 2);	

		// make space with gradient and such
		y = y - 30;
		// Together with the previous line this nets y minus 2 * padding. render reaches the same
		// point by drawing the 30 px gradient and then moving down (2 * padding - 30) from its
		// bottom, so the first row lands on render's divider line.
		y = (int) (y - ((padding * 2) - 30));

		String achievementsLabel = "Achievements";
		bounds = new GlyphLayout(game.zoomedLetterFont, achievementsLabel);	
		y = (int) (y - (bounds.height + (padding * 2)));		

		// Each row gets the current y and its own spacing, then y drops by that spacing so the
		// next row stacks directly below it.
		int spacing = determineSpacing(padding, "Scoring", "Size does matter.");		
		achievementCategoryDrawables.add(new AchievementCategoryDrawable(
				AchievementCategory.SCORE,
				game.achievements.getAchievementPercentageByCategory(AchievementCategory.SCORE),
				"Scoring",
				"Size does matter.", (int) largePadding * 2, y, spacing));
		y = y - spacing;

		spacing = determineSpacing(padding, "Multipliers", "Multiply your fun.");	
		achievementCategoryDrawables.add(new AchievementCategoryDrawable(
				AchievementCategory.MULTIPLIER,
				game.achievements.getAchievementPercentageByCategory(AchievementCategory.MULTIPLIER),				
				"Multipliers",
				"Multiply your fun.", (int) largePadding * 2, y, spacing));
		y = y - spacing;

		spacing = determineSpacing(padding, "Used Anagrams", "Anagrams make the game go round.");	
		achievementCategoryDrawables.add(new AchievementCategoryDrawable(
				AchievementCategory.USED_ANAGRAM,
				game.achievements.getAchievementPercentageByCategory(AchievementCategory.USED_ANAGRAM),
				"Used Anagrams",
				"Anagrams make the game go round.", (int) largePadding * 2, y, spacing));
		y = y - spacing;

		spacing = determineSpacing(padding, "Anagram Difficulty", "The larger the anagram the better.");	
		achievementCategoryDrawables.add(new AchievementCategoryDrawable(
				AchievementCategory.ANAGRAM_SIZE,
				game.achievements.getAchievementPercentageByCategory(AchievementCategory.ANAGRAM_SIZE),
				"Anagram Difficulty",
				"The larger the anagram the better.", (int) largePadding * 2, y, spacing));
		y = y - spacing;

		spacing = determineSpacing(padding, "Time", "Where did the time go?");	
		achievementCategoryDrawables.add(new AchievementCategoryDrawable(
				AchievementCategory.TIME,
				game.achievements.getAchievementPercentageByCategory(AchievementCategory.TIME),
				"Time",
				"Where did the time go?", (int) largePadding * 2, y, spacing));	


		// Registered only after all five rows exist, so a selection on any row reaches
		// achievementCategorySelected.
		for (AchievementCategoryDrawable drawable : achievementCategoryDrawables) {
			drawable.addListener(this);
		}

		return true;

	}






	/**
	 * Row height is three paddings plus the title and description text heights, truncated to int
	 * after each addition. For example, padding 38.4, title 40 and description 25 give 38, then
	 * (int) 116.4 = 116, then (int) 179.4 = 179.
	 */
	private int determineSpacing(float padding, String title, String description) {

		int spacing = 0;

		spacing = (int) (spacing + (padding));

		GlyphLayout titleBounds = new GlyphLayout(game.mediumSizeBoldFont, title);		

		spacing = (int) (spacing + (titleBounds.height + (padding)));

		GlyphLayout descriptionBounds = new GlyphLayout(game.smallSizeFont, description);

		spacing = (int) (spacing + (descriptionBounds.height + (padding)));

		return spacing;

	}



	@Override
	public void render(float delta) {

		// Layout is deferred to the first frame, after the constructor and show have run.
		if(!inited) {
			inited = initialize();
		}

		// Equals initialize's padding (2% of height); the two must stay equal or the rows will no
		// longer line up under the divider.
		float largePadding = (Gdx.graphics.getHeight() * .02f);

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

		// Top of a 30 px gradient band just below the banner and twice its top margin.
		int y = Gdx.graphics.getHeight() - height - (topMargin * 2) - 30;

		game.glHelper.drawGradientRectangle(0, y, Gdx.graphics.getWidth(), 30, ColorManager.transparent, ColorManager.transparent, ColorManager.grey, ColorManager.grey);		

		game.mediumSizeBoldFont.setColor(ColorManager.secondary);
		game.smallSizeFont.setColor(ColorManager.tertiary);
		game.smallSizeFont.setColor(ColorManager.secondary);

		sb.begin();		

		// Moves from the gradient's bottom to the heading's top; BitmapFont.draw treats y as the
		// top of the text.
		y = (int) (y - ((largePadding * 2) - (30)));

		game.zoomedLetterFont.setColor(ColorManager.primary);
		String achievementsLabel = "Achievements";					  
		GlyphLayout achievementsLabelBounds = new GlyphLayout(game.zoomedLetterFont, achievementsLabel);
		game.zoomedLetterFont.draw(sb, achievementsLabel, (Gdx.graphics.getWidth() / 2) - (achievementsLabelBounds.width / 2), y);		
		y = (int) (y - (achievementsLabelBounds.height + (largePadding * 2)));

		// The divider is drawn at the same y that initialize gives the first row.
		game.glHelper.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1);

		sb.end();

		for (AchievementCategoryDrawable drawable : achievementCategoryDrawables) {
			drawable.draw(game.glHelper);
		}		

		if (this.finishButton != null) {
			finishButton.draw(game.glHelper);		
		} 

		game.glHelper.end();		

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

		// Input y runs downward from the top, so it is flipped for the bottom-left camera, e.g.
		// height 1920 and touch y 100 give 1820.
		this.finishButton.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);		

		for (AchievementCategoryDrawable drawable : achievementCategoryDrawables) {
			// Rows receive the flipped y plus their own height, the same offset the gesture tap
			// handler applies.
			drawable.touchDown(x, Gdx.graphics.getHeight() - y + drawable.getHeight(), pointer, button);
		}	

		// Returning false leaves the event unconsumed for any later processor.
		return false;

	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		this.finishButton.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);

		for(AchievementCategoryDrawable drawable : this.achievementCategoryDrawables) {
			drawable.touchUp(x, Gdx.graphics.getHeight() - y + drawable.getHeight(), pointer, button);
		}


		return false;

	}


	@Override
	public boolean touchDragged(int x, int y,  int pointer) {

		return false;
	}

	@Override
	public void show() {

		// Each show installs a new GestureDetector as the input processor. Button and row presses
		// then arrive through MyGestureListener.tap rather than this class's touchDown and
		// touchUp.
		GestureDetector detector = new GestureDetector(new MyGestureListener());

		Gdx.input.setInputProcessor(detector);

	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		finishButton.dispose();
	}

	@Override
	public void buttonClicked(Button button) {

		// Only the Finished button is compared; any other button is ignored.
		if(button == this.finishButton) {

			this.returnToMainMenu();

		}

	}
	private void returnToMainMenu() {

		// The current screen slides right to x = width while the main menu enters from -width to
		// 0.
		TransitionScreen trans = game.createTransitionScreen(game.mainMenuScreen, false);
		trans.curTargetX = Gdx.graphics.getWidth();	
		trans.curTargetInitialY = 0;
		trans.curTargetInitialX = 0;
		trans.nextTargetInitialX = -Gdx.graphics.getWidth();
		trans.nextTargetX = 0;
		this.game.setScreenWithTransition(trans, true);

	}

	/**
	 * Only tap and fling act; every other gesture returns false so the detector keeps processing.
	 */
	public class MyGestureListener implements GestureListener {
		@Override
		public boolean touchDown (float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean tap (float x, float y, int count, int button) {
			// A tap before the first render finds no button yet and is ignored.
			if (AchievmentsScreen.this.finishButton == null) {
				return false;
			}

			// A tap is delivered as a touchUp only, with the tap count passed in the pointer slot.
			AchievmentsScreen.this.finishButton.touchUp((int) x, (int)(Gdx.graphics.getHeight() - y), count, button);
			
			for(AchievementCategoryDrawable drawable : AchievmentsScreen.this.achievementCategoryDrawables) {
				drawable.touchUp((int)x, (int)(Gdx.graphics.getHeight() - y + drawable.getHeight()), count, button);
			}

			return false;
		}

		@Override
		public boolean longPress (float x, float y) {
			return false;
		}

		@Override
		public boolean fling (float velocityX, float velocityY, int button) {

			System.out.println(velocityX);

			// this is a right flick and back to main menu			

			if(velocityX > (Gdx.graphics.getWidth() * .40)) {

				returnToMainMenu();

			}

			return false;
		}

		@Override
		public boolean pan (float x, float y, float deltaX, float deltaY) {
			return false;
		}

		@Override
		public boolean panStop (float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public boolean zoom (float initialDistance, float distance) {
			return false;
		}

		@Override
		public boolean pinch (Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
			return false;
		}

		@Override
		public void pinchStop () {
		}
	}

	/**
	 * A new category screen is built on every selection, so it reflects the state at that moment.
	 */
	@Override
	public void achievementCategorySelected(AchievementCategory achievementCategory) {
		// transition screen to another
		game.setScreenWithTransition(
				new AchievementsByCategoryScreen(game, achievementCategory), 
				false);

	}



}
