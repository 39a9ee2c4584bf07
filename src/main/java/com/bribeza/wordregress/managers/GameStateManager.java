/*
 * Holds the one active GameState and forwards update and draw calls to it, so callers always drive
 * whichever state is current. The running WordRegress is kept in a static field, so getGame
 * reaches it without a manager instance.
 */
package com.bribeza.wordregress.managers;

import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.gamestates.GameState;
import com.bribeza.wordregress.gamestates.PlayState;

public class GameStateManager {
	
	private GameState gameState;
	
	public static WordRegress game;
	
	public static final int PLAY = 893746;
	public static final int TRANSITION = 0;
	public static final int HIGHSCORE = 3847;
	public static final int GAMEOVER = 928478;
	
	public GameStateManager(WordRegress runnerGame) {
		setState(PLAY);
		
		game = runnerGame;
	}
	
	/**
	 * Disposes the current state first; only PLAY constructs a new PlayState.
	 */
	public void setState(int state) {
		if (gameState != null) {
			gameState.dispose();
		}
		
		if (state == PLAY) {
			gameState = new PlayState(this);
		}
	}
	
	public void update(float dt) {
		gameState.update(dt);
	}
	
	public void draw(GL_Helper glHelper) {
		gameState.draw(glHelper);
	}

	public GameState getGameState() {
		return gameState;
	}

	public static WordRegress getGame() {
		return game;
	}
	
}
