/*
 * Shows a text hint on the game board and slides it by a target offset until it is flagged for
 * removal. draw() renders the message in the game's large bold font near the object's position.
 * update() moves x and y toward the target offsets, at a speed measured in units per second. When
 * both axes have arrived, removeTip is set, and the owner reads it through isRemoveTip(). Touch
 * input is never consumed.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.managers.ColorManager;

public class Tip extends BoardObject {

	private float current_dx;
	private float current_dy;
	private float target_dx;
	private float target_dy;
	private boolean targetReached_x;
	private boolean targetReached_y;
	public boolean firstTime = true;
	private Color color = ColorManager.lightBlue;

	private boolean removeTip = false;

	/**
	 * Transition speed
	 */
	private float transitionSpeed = (float) (Gdx.graphics.getWidth() * .1);

	private String message;

	/**
	 * Both targets stay 0, so the first update() marks both axes reached and flags the tip for
	 * removal at once.
	 */
	public Tip(String message) {
		this.message = message;

		current_dy = 0;
		current_dx = 0;
	}

	public Tip(String message, float dx, float dy) {
		this.message = message;

		target_dx = dx;
		target_dy = dy;
		current_dy = 0;
		current_dx = 0;
	}

	@Override
	public void draw(GL_Helper gl) {
		// The text is measured on every draw so it can be centred horizontally on x + width.
		GlyphLayout bounds = new GlyphLayout(gl.game.largeSizeBoldFont, message);
		SpriteBatch sb = gl.game.batch;
		sb.begin();
		gl.game.largeSizeBoldFont.setColor(color.r, color.g, color.b, 1f);
		// The baseline works out to y + 2 * height + bounds.height / 2, which places the text
		// above the object.
		gl.game.largeSizeBoldFont.draw(sb, message, x + width - (bounds.width)
				/ 2, y + height / 2 + bounds.height / 2 + height * 1.5f);
		sb.end();

	}

	@Override
	public void update(float dt) {
		// animate the tip incrementing the x/y of the entire canvas drawn.

		// Update x by delta x and speed.
		float delta = transitionSpeed * dt;
		// Update x
		if (target_dx < 0) {
			if (current_dx > target_dx) {
				current_dx -= delta;
				x -= delta;
			} else {
				targetReached_x = true;
			}
		} else {
			if (current_dx < target_dx) {
				current_dx += delta;
				x += delta;
			} else {
				targetReached_x = true;
			}
		}
		// Update y.
		if (target_dy < 0) {
			if (current_dy > target_dy) {
				current_dy -= delta;
				y -= delta;
			} else {
				targetReached_y = true;
			}
		} else {
			if (current_dy < target_dy) {
				current_dy += delta;
				y += delta;
			} else {
				targetReached_y = true;
			}
		}

		// Both axes must be finished, and the flag is never cleared here.
		if (targetReached_y && targetReached_x) {
			removeTip = true;
		}
	}

	public boolean isRemoveTip() {
		return removeTip;
	}

	public void setRemoveTip(boolean removeTip) {
		this.removeTip = removeTip;
	}

	/**
	 * Returning false passes every touch on to other handlers.
	 */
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

	/**
	 * @return the color
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param color
	 *            the color to set
	 */
	public void setColor(Color color) {
		this.color = color;
	}

	/**
	 * @return the transitionSpeed
	 */
	public float getTransitionSpeed() {
		return transitionSpeed;
	}

	/**
	 * @param transitionSpeed
	 *            the transitionSpeed to set
	 */
	public void setTransitionSpeed(float transitionSpeed) {
		this.transitionSpeed = transitionSpeed;
	}

	/**
	 * @return the target_dx
	 */
	public float getTarget_dx() {
		return target_dx;
	}

	/**
	 * @param target_dx
	 *            the target_dx to set
	 */
	public void setTarget_dx(float target_dx) {
		this.target_dx = target_dx;
	}

	/**
	 * @return the target_dy
	 */
	public float getTarget_dy() {
		return target_dy;
	}

	/**
	 * @param target_dy
	 *            the target_dy to set
	 */
	public void setTarget_dy(float target_dy) {
		this.target_dy = target_dy;
	}

}
