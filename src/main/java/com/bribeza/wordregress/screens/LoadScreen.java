/*
 * Acts as the first screen: it fades the logo in over one second while loading fonts, saved data
 * and the other screens, then moves to the main menu with a transition. Loading runs once, inside
 * the first render, so the logo is drawn before the blocking work begins. The move waits until
 * loading is done and the fade has finished.
 */
package com.bribeza.wordregress.screens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.bribeza.wordregress.WordRegress;

public class LoadScreen extends InputAdapter implements Screen {

	final WordRegress game;
	private TweenManager tweenManager;
	private Sprite logo;
	private boolean loaded;
	private boolean leaving;

	public LoadScreen(WordRegress game) {
		this.game = game;
	}

	@Override
	public void show() {
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		tweenManager = new TweenManager();

		int width = (int) (Gdx.graphics.getWidth() * .9f);
		// The logo spans 90% of the screen width, with its height scaled to keep the aspect ratio.
		// Multiplying before dividing keeps integer precision: a 512x128 texture on a 480-wide
		// screen gives 432x108.
		int height = game.logoTexture.getHeight() * width / game.logoTexture.getWidth();
		logo = new Sprite(game.logoTexture);
		logo.setBounds(Gdx.graphics.getWidth() / 2 - width / 2, Gdx.graphics.getHeight() / 2 - height / 2, width, height);
		logo.setAlpha(0);
		Tween.to(logo, SpriteAccessor.OPACITY, 1f).target(1).start(tweenManager);
		Gdx.input.setInputProcessor(this);
	}

	private void load() {
		game.initializeFonts(Gdx.graphics.getHeight());
		game.letterBank = game.communicationManger.loadLetterBank();
		game.achievements = game.communicationManger.loadAchievements();
		game.twitterAccessTokenSettings = game.communicationManger.loadTwitterAccessTokenSettings();
		game.mainMenuScreen = new MainMenuScreen(game);
		game.gameScreen = new GameScreen(game);
		game.scoreScreen = new ScoreScreen(game);
		loaded = true;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// a frame after a long idle brings a large delta
		tweenManager.update(Math.min(delta, 1 / 30f));
		game.batch.begin();
		logo.draw(game.batch);
		game.batch.end();

		if (!loaded) {
			load();
		} else if (!leaving && tweenManager.getRunningTweensCount() == 0) {
			// leaving stops a second transition from starting if render runs again before the
			// screen change takes effect.
			leaving = true;
			game.setScreenWithTransition(game.mainMenuScreen, false);
			return;
		}
		Gdx.graphics.requestRendering();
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
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
