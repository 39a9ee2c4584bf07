/*
 * Base for a state run by a GameStateManager; the constructor calls init, so a subclass's init
 * runs before that subclass's field initializers and constructor body.
 */
package com.bribeza.wordregress.gamestates;

import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.managers.GameStateManager;

public abstract class GameState {

	protected GameStateManager gsm;

	protected GameState(GameStateManager gsm) {
		this.gsm = gsm;
		init();
	}

	public abstract void init();
	public abstract void update(float dt);
	public abstract void draw(GL_Helper glHelper);
	public abstract void handleInput();
	public abstract void dispose();
}
