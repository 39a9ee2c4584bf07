/*
 * Game state owning a single Board that is built in init and then driven by update, draw and
 * dispose. init must run before those calls, because the board field stays null until then.
 */
package com.bribeza.wordregress.gamestates;

import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.gameboard.Board;
import com.bribeza.wordregress.managers.GameStateManager;

public class PlayState extends GameState {

	Board board;
	
	public PlayState(GameStateManager gsm) {
		super(gsm);
	}

	@Override
	public void init() {
		board = new Board(1);
	}

	@Override
	public void update(float dt) {
		board.update(dt);
	}

	@Override
	public void draw(GL_Helper sr) {
		board.draw(sr);
	}

	@Override
	public void handleInput() {
		
	}

	@Override
	public void dispose() {
		board.dispose();
	}

	public Board getBoard() {
		return board;
	}

}
