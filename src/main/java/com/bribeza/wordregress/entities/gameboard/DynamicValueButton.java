/*
 * A label button that also shows an integer value inside a filled circle below the label. Its draw
 * replaces the inherited one while keeping the pressed and normal backgrounds. The label colour
 * and the value text depend on whether value is above zero; otherwise zeroText is shown. y is
 * shifted during drawing and restored at the end.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.managers.ColorManager;

public class DynamicValueButton extends BoardButton {

	private int value;
	private WordRegress game;
	/**
	 * When set, the label turns tertiary while value is zero or negative; otherwise it stays
	 * primary.
	 */
	private boolean disableAtZero;
	private String zeroText;
	private boolean useZeroColor;
	
	public DynamicValueButton(WordRegress game, int x, int y, int width, int height, String label, BitmapFont font, boolean disableAtZero, String zeroText, boolean useZeroColor) {
		super(x, y, width, height, label, font);
		this.value = 0;
		this.game = game;		
		this.disableAtZero = disableAtZero;
		this.zeroText = zeroText;
		this.useZeroColor = useZeroColor;
	}
	
	@Override
	public void draw(GL_Helper gl) {				
		INNER_CORNER_RADIUS = CORNER_RADIUS * .9f;
		if (buttonDown) {
			gl.drawRectangle((int) x, (int) y, width, height, backgroundDown.r, backgroundDown.g, backgroundDown.b, true, 1f);
		} else {
			gl.drawRectangle((int) x, (int) y, width, height, background.r, background.g, background.b, true, 1f);
		}
		// label must not be null, since equals is called on it directly.
		if (!label.equals("")) {
			gl.game.batch.begin();
			gl.game.batch.enableBlending();	
			font.setColor(color.r, color.g, color.b, 1);
			if(buttonDown) {
				font.setColor(ColorManager.tertiary);	
			} else if(value > 0) {
				font.setColor(ColorManager.primary);
			} else {
				if(!disableAtZero) {
					font.setColor(ColorManager.primary);
				} else {
					font.setColor(ColorManager.tertiary);
				}
			}

			float originalY = y;
			GlyphLayout bounds = new GlyphLayout(font, label);
			// Example: y 0, height 100, label height 20: the label is drawn at 83, then y drops by
			// 35 to 48 for the value.
			y += (height/2) + (bounds.height*1.65);
			font.draw(gl.game.batch, label, x + (width / 2) -(bounds.width / 2), y);
			y -= bounds.height*1.75;
			gl.game.batch.end();
		
			String valueText;
			if(value > 0) {
				valueText = value + "";
				font.setColor(ColorManager.white);
			} else {
				valueText = zeroText;
				if(useZeroColor) {
					// Only values above zero count; zero and negative values show zeroText in this
					// fixed colour or tertiary.
					font.setColor(GL_Helper.convertRGB(213, 46, 46, 10f));	
				} else {
					font.setColor(ColorManager.tertiary);
				}
			}
			
			GlyphLayout valueBounds = new GlyphLayout(font, valueText);
			
			float ring = (float) (bounds.height*.05);
			gl.game.batch.begin();
			// The larger circle is drawn first and the smaller one over it, leaving an outer ring;
			// ring is 5% of the label height, and the int casts can round small offsets to zero.
			gl.game.glHelper.fillCircle(x + (width / 2) - (int)(ring*.5), y - (valueBounds.height / 2) - (int)(ring*.5), valueBounds.height+(int)(ring*3.5), 135, 135, 135);
			gl.game.glHelper.fillCircle(x + (width / 2), y - (valueBounds.height / 2), valueBounds.height, 51, 59, 70);
			gl.game.batch.end();
			
			gl.game.batch.begin();
			font.draw(gl.game.batch, valueText, x + (width / 2) -(valueBounds.width / 2), y);
			
			// Restoring y keeps the button's position unchanged by drawing.
			y = originalY;
			gl.game.batch.end();
		}
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
