/*
 * A rectangular touch button drawn either as a flat filled rectangle with a centred text label or,
 * when an icon texture is given, as two nested rounded rectangles with the icon centred on top.
 * The buttonDown flag links touch handling to drawing: touchDown inside the bounds sets it, and
 * touchUp clears it. If the release is also inside the bounds, touchUp plays a click sound and
 * notifies every registered listener. draw reads the flag to pick the pressed or normal
 * background, inner shade and label colour. The label and icon constructors both chain to the base
 * constructor, which sets the ColorManager defaults.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class BoardButton extends Button {

	List<IButtonListener> listeners = new ArrayList<IButtonListener>();
	public boolean buttonDown;
	private Texture icon;
	/**
	 * The constructor reassigns this to half the height, so this initial value is not the one draw
	 * uses.
	 */
	public float CORNER_RADIUS = height * 1f;
	public float INNER_CORNER_RADIUS = 5;
	Color color;
	Color backgroundDown;
	Color background;
	String label;
	BitmapFont font;

	public BoardButton(int x, int y, int width, int height) {
		super(x, y, width, height);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// Example: height 80 gives an outer radius of 40 and an inner radius of 36.
		CORNER_RADIUS = height * .5f;
		INNER_CORNER_RADIUS = CORNER_RADIUS * .9f;
		color = ColorManager.secondary;
		backgroundDown = ColorManager.white;
		background = ColorManager.white;
	}

	public BoardButton(int x, int y, int width, int height, Texture icon) {
		this(x,y,width, height);
		this.icon = icon;
	}

	public BoardButton(int x, int y, int width, int height, String label, BitmapFont font) {
		this(x, y, width, height);
		this.label = label;
		this.font = font;		
	}

	@Override
	public void draw(GL_Helper gl) {
		// gap is 5% of the height, truncated to an int, and shrink removes it from both sides;
		// height 80 gives gap 4 and an inner box at (x+4, y+4) of size (width-8) by 72.
		int gap = (int) (height * .05f);
		int shrink = gap * 2;
		// Recomputed on every draw so that a new value assigned to the public CORNER_RADIUS is
		// followed.
		INNER_CORNER_RADIUS = CORNER_RADIUS * .9f;
		if(icon == null) {
			//draw rect
			if (buttonDown) {
				gl.drawRectangle((int) x, (int) y, width, height, backgroundDown.r, backgroundDown.g, backgroundDown.b, true, 1f);
			} else {
				gl.drawRectangle((int) x, (int) y, width, height, background.r, background.g, background.b, true, 1f);
			}
			// Buttons made with the four-argument constructor have a null label and draw only the
			// rectangle.
			if (label != null && !label.equals("")) {
				gl.game.batch.begin();
				gl.game.batch.enableBlending();	
				// setColor changes the BitmapFont object itself, so the colour chosen here stays
				// on that font for anything else that draws with it afterwards.
				font.setColor(color.r, color.g, color.b, 1);
				if(buttonDown) {
					font.setColor(ColorManager.tertiary);	
				}
				GlyphLayout bounds = new GlyphLayout(font, label);
				// BitmapFont draws downward from the given y, so adding half the text height
				// centres the text vertically; width / 2 is integer division.
				font.draw(gl.game.batch, label, x + (width / 2) -(bounds.width / 2), y + (height / 2) + (bounds.height / 2));
				
				gl.game.batch.end();
			}
		} else {
			// outer rect at full size, inner rect inset by gap
			if (buttonDown) {
				gl.drawRoundedRectangle((int) x, (int) y, width, height, color.r, color.g, color.b, CORNER_RADIUS);
				// The inner shade is 200 while pressed and 230 otherwise, so only the inner fill
				// changes with the pressed state.
				gl.drawRoundedRectangle((int) x + gap, (int) y + gap, width - shrink, height - shrink, 200, 200, 200, INNER_CORNER_RADIUS);
			} else {
				gl.drawRoundedRectangle((int) x, (int) y, width, height, color.r, color.g, color.b, CORNER_RADIUS);	
				gl.drawRoundedRectangle((int) x + gap, (int) y + gap, width - shrink, height - shrink, 230, 230, 230, INNER_CORNER_RADIUS);
			}
			gl.game.batch.begin();
			gl.game.batch.enableBlending();
			// icon is height
			gl.game.batch.draw(icon, x + (width / 2) - (height / 2), y, height, height);
			gl.game.batch.end();
		}		
	}
	
	@Override
	public void update(float dt) {
		
	}

	@Override
	public void addListener(IButtonListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IButtonListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void fireListeners() {
		for (IButtonListener listener : listeners) {
			listener.buttonClicked(this);
		}
	}

	private boolean containsClick(int x, int y) {
		// Both edges are inclusive: with x 0 and width 100, touches at 0 and 100 both count.
		if (x >= this.x && x <= this.x + width) {
			if (y >= this.y && y <= this.y + height) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (isTouchEnabled()) {
			if (containsClick(x, y)) {
				buttonDown = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (isTouchEnabled()) {
			// The flag is cleared even when the release falls outside, so dragging off the button
			// before lifting cancels the click without firing listeners.
			buttonDown = false;
			if (containsClick(x, y)) {
				// The sound manager is reached through the running application listener, which
				// must be a WordRegress instance.
				SoundManager soundManager = ((WordRegress)Gdx.app.getApplicationListener()).getSoundManager();
				soundManager.play(SoundManager.InwordsSound.BUCCTON_CLICK);
				fireListeners();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Drags are never consumed, so they pass on to other handlers.
		return false;
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public void setColor(Color color) {
		this.color = color;
	}

	@Override
	public void dispose() {
		// The button disposes the texture it was given, so that texture must not be used elsewhere
		// after this call.
		if (icon != null) {
			icon.dispose();
		}
	}

	@Override
	public Color getBackground() {
		return background;
	}

	@Override
	public void setBackground(Color background) {
		this.background = background;
	}

	@Override
	public Color getBackgroundDown() {
		return backgroundDown;
	}

	@Override
	public void setBackgroundDown(Color backgroundDown) {
		this.backgroundDown = backgroundDown;
	}
}
