/*
 * Draws a top bar with the countdown on the left and the score on the right, owning the GameTimer
 * that supplies the clock text and colour. addPoints animates score changes on a ScoreUpdater
 * thread that steps the shown value over 2000 ticks of at least a millisecond each, then sets the
 * exact total. One updater runs at a time, and points arriving during its run join that animation.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.managers.ColorManager;

public class ScoreBoard extends BoardObject {

	public static final int INITIAL_TIME = 120;
	/**
	 * Volatile because ScoreUpdater writes it on its own thread while draw reads it.
	 */
	volatile int score = 0;
	int fontSize = 10;
	private ScoreUpdater scoreUpdater = new ScoreUpdater();
	private int BOARD_HEIGHT = Gdx.graphics.getHeight();
	BitmapFont font;
	private GameTimer timer;
	public ScoreBoard(int height) {
		this.x = 0;
		// y is the board's top edge, and the bar takes the top tenth of the given height.
		this.y = height;
		BOARD_HEIGHT = height;
		this.height = (int) (height * .10);
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
				Gdx.files.internal("data/fonts/segoeuil.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		parameter.size = this.height;
		// Only digits and the colon get glyphs, which covers the timer text and the score.
		parameter.characters = "0123456789:";
		font = generator.generateFont(parameter);
		font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		generator.dispose();
		timer = new GameTimer();
	}
	
	public void initializeTime(){
		timer.setColor(GL_Helper.convertRGB(230, 230, 230, 1));
		// Starts a 120-second countdown that turns red and ticks in its last 10 seconds.
		timer.startTimer(INITIAL_TIME, 10);
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public void update(float dt) {

	}

	@Override
	public void draw(GL_Helper gl) {

		int SCREEN_HEIGHT = BOARD_HEIGHT;
		int SCREEN_WIDTH = Gdx.graphics.getWidth();
		// Padding is 2% of the board height, used above and below the text.
		float padding = SCREEN_HEIGHT * .02f;
		
		SpriteBatch spriteBatch = gl.game.batch;
		spriteBatch.begin();
		// Draw the timer, always in the same position
		String timerText = timer.getTime();
		GlyphLayout bounds = new GlyphLayout(font, timerText);
		spriteBatch.end();
		// The dark band hangs below the top edge, tall enough for the timer text plus padding on
		// both sides, with a 30-pixel gradient strip under it.
		int bandY = (int) (y - (bounds.height + padding * 2));
		gl.drawRectangle(x, bandY, Gdx.graphics.getWidth(), padding * 2 + bounds.height, 50, 58, 69, true, 1);
		int y = bandY - 30;
		gl.drawGradientRectangle(0, y, Gdx.graphics.getWidth(), 30, ColorManager.transparent, ColorManager.transparent, ColorManager.grey, ColorManager.grey);
		Color tint = timer.getColor();
		font.setColor(tint.r, tint.g, tint.b, 1);
		spriteBatch.begin();
		font.draw(spriteBatch, timerText, padding, SCREEN_HEIGHT - (padding));
		
		//Draw the score
		tint = GL_Helper.convertRGB(20, 185, 214, 1);
		font.setColor(tint.r, tint.g, tint.b, 1);
		String stringScore = score + "";
		// Right-aligns the score by the width of an all-zero string of the same digit count, e.g.
		// 345 is measured as "000", so the edge moves only when the digit count does. Past six
		// digits the timer text's layout is reused.
		if (stringScore.length() == 1)
			bounds = new GlyphLayout(font, "0");
		else if (stringScore.length() == 2)
			bounds = new GlyphLayout(font, "00");
		else if (stringScore.length() == 3)
			bounds = new GlyphLayout(font, "000");
		else if (stringScore.length() == 4)
			bounds = new GlyphLayout(font, "0000");
		else if (stringScore.length() == 5)
			bounds = new GlyphLayout(font, "00000");
		else if (stringScore.length() == 6)
			bounds = new GlyphLayout(font, "000000");
		font.draw(spriteBatch, stringScore, SCREEN_WIDTH - bounds.width - padding / 2, SCREEN_HEIGHT - (padding));
		// Resets the font to white so the timer colour does not carry over to other uses of the
		// font.
		font.setColor(1, 1, 1, 1);
		spriteBatch.end();
		
		gl.drawLine(0, SCREEN_HEIGHT - bounds.height - padding * 2, SCREEN_WIDTH, SCREEN_HEIGHT - bounds.height - padding * 2, 135, 135, 135, 1);
	}
	
	public GameTimer getGameTimer(){
		return timer;
	}
	
	public void dispose(){
		font.dispose();
	}

	/**
	 * Shares a lock with the updater's final block, so points either join a run before it settles
	 * or start a new updater from the settled score.
	 */
	public synchronized void addPoints(int points) {
		if (scoreUpdater.isAlive() && !scoreUpdater.finished) {
			scoreUpdater.addPoints(points);
		} else {
			scoreUpdater = new ScoreUpdater();
			scoreUpdater.addPoints(points);
			scoreUpdater.start();
		}
	}
	
	public int getScore(){
		return score;
	}

	public void setScore(int score) {
		this.score = score;
		Gdx.graphics.requestRendering();
	}

	private class ScoreUpdater extends Thread {

		/**
		 * Field initializers read score when the updater is built, so each animation starts from
		 * the score shown at that moment.
		 */
		private int originalScore = score;
		private double count = 2000;
		private double step = 0;
		private double currentScore = score;
		private double points = 0;
		private boolean finished = false;

		public ScoreUpdater() {

		}

		public void addPoints(int points) {
			this.points += points;
			// Spreads the points over 2000 steps: 100 points adds 0.05 per step. Points added
			// mid-run raise the step only for the steps that remain.
			step += points / count;
		}

		@Override
		public void run() {
			double remaining = count;
			// Counts from 2000 down through 0, which is 2001 steps.
			while (remaining >= 0) {
				try {
					Thread.sleep(1);
					currentScore += step;
					setScore((int) currentScore);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				remaining--;
			}
			// Sets the exact total, which removes any shortfall from the int casts, and marks the
			// updater finished under the lock that addPoints takes.
			synchronized (ScoreBoard.this) {
				setScore(originalScore + (int) points);
				finished = true;
			}
		}
	}
	

}
