/*
 * Moves its hanging height between 0 and full height at four heights per second, in the direction
 * that show or hide puts in dy, and keeps asking for frames until it arrives.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;

/**
 * Translucent dark overlay that hangs down from y, lowered by show and raised by hide.
 */
public class Curtain extends BoardObject {

	private float currentHeight = 0;
	private float speed;

	public Curtain(int x, int y, int height, int width) {
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		// Example: a height of 200 gives a speed of 800, so a full drop or rise takes 0.25 s.
		this.speed = height * 4f;
	}

	public void show() {
		dy = -speed;
		Gdx.graphics.requestRendering();
	}

	public void hide() {
		dy = speed;
		Gdx.graphics.requestRendering();
	}

	@Override
	public void update(float dt) {
		// dy is negative while lowering, so subtracting dy*dt grows the height; the clamp stops it
		// at 0 and at full height.
		currentHeight = Math.max(0, Math.min(height, currentHeight - dy * dt));
	}

	@Override
	public void draw(GL_Helper gl) {
		if (currentHeight > 0) {
			gl.drawRectangle(x, y - currentHeight, width, currentHeight, 0, 0, 0, true, .5f);
		}
		// A new frame is requested only while the curtain is still travelling toward its target.
		if ((dy < 0 && currentHeight < height) || (dy > 0 && currentHeight > 0)) {
			Gdx.graphics.requestRendering();
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Returns false for every touch, so the curtain never claims one.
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
}
