/*
 * Hosts a game. Each show readies the play state, takes that state's board and starts a
 * three-second countdown. Each frame clears to white, updates and draws the state manager, then
 * draws the remaining whole seconds over the board; when the countdown runs out it starts the
 * score board's timer. Touches reach the board only after the countdown, and frames are requested
 * one at a time while the countdown runs.
 */
package com.bribeza.wordregress.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.gameboard.Board;
import com.bribeza.wordregress.gamestates.PlayState;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.managers.GameStateManager;

public class GameScreen extends InputAdapter implements Screen {

	public static final float COUNTDOWN_SECONDS = 3;

	final WordRegress game;
	GameStateManager gameStateManager;
	public Board board;
	float countdown;

	public GameScreen(WordRegress game) {
		this.game = game;
	}

	@Override
	public void show() {
		// The first show builds the state manager; later shows reset it to PLAY, so a new game
		// reuses the same manager. The board is read after either branch so it belongs to the
		// current play state.
		if (gameStateManager == null) {
			gameStateManager = new GameStateManager(game);
		} else {
			gameStateManager.setState(GameStateManager.PLAY);
		}
		board = ((PlayState) gameStateManager.getGameState()).getBoard();
		countdown = COUNTDOWN_SECONDS;
		Gdx.input.setInputProcessor(this);
		Gdx.graphics.requestRendering();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// the last game's board is not shown while this screen slides in
		if (board == null || (game.currentScreen instanceof TransitionScreen
				&& ((TransitionScreen) game.currentScreen).to == this)) {
			return;
		}
		game.glHelper.begin();
		gameStateManager.update(delta);
		gameStateManager.draw(game.glHelper);
		game.glHelper.end();

		// Example: with a countdown of 3 and a delta of 0.5, 2.5 is left and ceil shows '3'. The
		// frame that crosses 0 starts the timer instead of drawing a number, and later frames skip
		// this block.
		if (countdown > 0) {
			countdown -= delta;
			if (countdown <= 0) {
				board.scoreBoard.initializeTime();
			} else {
				String count = (int) Math.ceil(countdown) + "";
				GlyphLayout bounds = new GlyphLayout(game.countdownFont, count);
				game.batch.begin();
				game.countdownFont.setColor(ColorManager.secondary);
				game.countdownFont.draw(game.batch, count, (Gdx.graphics.getWidth() - bounds.width) / 2,
						(Gdx.graphics.getHeight() + bounds.height) / 2);
				game.batch.end();
			}
			Gdx.graphics.requestRendering();
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Until the countdown ends, every touch is reported unhandled, and the && keeps the board
		// from seeing it.
		return countdown <= 0 && board.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return countdown <= 0 && board.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return countdown <= 0 && board.touchDragged(x, y, pointer);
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
