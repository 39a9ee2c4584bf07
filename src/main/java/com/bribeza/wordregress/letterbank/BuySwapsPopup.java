/*
 * Modal dialog offering three swap packs plus a cancel button. show builds the buttons through
 * initialize and then enables rendering. draw paints the curtain, a framed background, a title and
 * the buttons. Touch events are passed to each button with y flipped to a bottom-up origin, and
 * each button calls back into buttonClicked. A purchase button asks the game's communication
 * manager to buy the matching LetterBank product id and then reports success to the Popup
 * listeners; any other button reports cancellation.
 */
package com.bribeza.wordregress.letterbank;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.gameboard.Curtain;
import com.bribeza.wordregress.entities.popups.Popup;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;

public class BuySwapsPopup extends Popup implements IButtonListener {

	public static final String cheapestBuyText = "5 swaps - $0.99";
	public static final String mostCommonBuyText = "15 swaps - $1.99";
	public static final String bestDealBuyText = "50 swaps - $4.99";

	private Button cheapestBuyButton;
	private Button mostCommonBuyButton;
	private Button bestDealBuyButton;
	private Button cancelButton;

	/**
	 * These redeclare Popup's package fields of the same names with the same values, so code in
	 * this class reads its own copies.
	 */
	int SCREEN_HEIGHT = Gdx.graphics.getHeight();
	int SCREEN_WIDTH = Gdx.graphics.getWidth();

	private boolean render = false;
	private boolean roundedCorners = true;

	private boolean initialized = false;

	WordRegress game = (WordRegress) Gdx.app.getApplicationListener();

	/**
	 * This field hides Popup's protected curtain, and show, hide, draw and update here all use
	 * this one. It is built with SCREEN_HEIGHT as its second argument instead of the 89% value the
	 * parent uses.
	 */
	Curtain curtain = new Curtain(0, SCREEN_HEIGHT, SCREEN_HEIGHT, SCREEN_WIDTH);

	public BuySwapsPopup(int x, int y, int width, int height) {
		super();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Uses the popup's current x, y, width and height, so the bounds must be set before show. The
	 * three purchase buttons share one size, measured from the best-deal label: text width plus
	 * 33% and text height plus 75%.
	 */
	private void initialize() {
		// x, y, width, height, text, font
		int padding = (int) (Gdx.graphics.getWidth() * .01);

		GlyphLayout tb = new GlyphLayout(game.mediumButtonFont, bestDealBuyText);
		int buttonWidth = (int)(tb.width + (tb.width*.33));
		int buttonHeight = (int)(tb.height + (tb.height*.75));

		int bottom = (int)this.y;
		int top = (int)(this.y + this.height);
		int span = top - bottom;
		int centerLine = bottom + (span/2);
		
		// The x position centers on the screen, not on the popup. The y position is the midpoint
		// of the popup's upper half minus 1.5 button heights. For example, with y=200, height=600
		// and buttonHeight=40: centerLine is 500, so y = (800-500)/2+500-60 = 590.
		cheapestBuyButton = new Button(Gdx.graphics.getWidth() / 2 - buttonWidth / 2, (top-centerLine)/2+centerLine-(int)(buttonHeight*1.5),
				buttonWidth, buttonHeight, cheapestBuyText, game.mediumButtonFont);
		cheapestBuyButton.setBackground(ColorManager.primary);
		cheapestBuyButton.setColor(ColorManager.white);
		cheapestBuyButton.addListener(this);

		// Each following button sits below the previous one by that button's height plus twice the
		// padding, where the padding is 1% of the screen width.
		mostCommonBuyButton = new Button(
				Gdx.graphics.getWidth() / 2 - buttonWidth / 2,
				(int) (cheapestBuyButton.getY() - cheapestBuyButton.getHeight() - padding * 2),
				buttonWidth, buttonHeight, mostCommonBuyText,
				game.mediumButtonFont);
		mostCommonBuyButton.setBackground(ColorManager.primary);
		mostCommonBuyButton.setColor(ColorManager.white);
		mostCommonBuyButton.addListener(this);

		bestDealBuyButton = new Button(
				Gdx.graphics.getWidth() / 2 - buttonWidth / 2,
				(int) (mostCommonBuyButton.getY() - mostCommonBuyButton.getHeight() - padding * 2),
				buttonWidth, buttonHeight, bestDealBuyText,	game.mediumButtonFont);
		bestDealBuyButton.setBackground(ColorManager.primary);
		bestDealBuyButton.setColor(ColorManager.white);
		bestDealBuyButton.addListener(this);

		// The cancel button is sized from its own label. It sits half a purchase-button height
		// above the popup's bottom edge.
		tb = new GlyphLayout(game.mediumButtonFont, "Cancel");
		int cancelWidth = (int)(tb.width + (tb.width*.33));
		int cancelHeight = (int)(tb.height + (tb.height*.75));		
		cancelButton = new Button(Gdx.graphics.getWidth()/2 - cancelWidth/2, 
				(int)y+(buttonHeight/2), cancelWidth, cancelHeight, "Cancel", game.mediumButtonFont);
		cancelButton.setBackground(ColorManager.primary);
		cancelButton.setColor(ColorManager.white);
		cancelButton.addListener(this);

	}

	/**
	 * The curtain is shown first, then the buttons are built, and only then is render set, so draw
	 * never runs before the buttons exist.
	 */
	@Override
	public void show() {
		this.setVisible(true);
		curtain.show();
		if (!initialized) {
			initialize();
		}
		render = true;
	}

	/**
	 * The buttons are kept; only visibility, the curtain and render are switched off.
	 */
	@Override
	public void hide() {
		this.setVisible(false);
		curtain.hide();
		render = false;
	}

	@Override
	public void draw(GL_Helper gl) {
		if (render) {
			drawBackground(gl);
			cheapestBuyButton.draw(gl);
			mostCommonBuyButton.draw(gl);
			bestDealBuyButton.draw(gl);
			cancelButton.draw(gl);
		}
	}

	/**
	 * The frame, and the title too, are drawn only when roundedCorners is true. The frame is a
	 * primary-coloured rectangle with a white one laid over it, inset 4 px on every side, which
	 * leaves a 4 px border. Both are narrowed by 12% of the width on each side, and their last
	 * argument scales with the width.
	 */
	private void drawBackground(GL_Helper gl) {
		curtain.draw(gl);

		if (roundedCorners) {
			int buttonPadding = (int) (this.width*.12);

			gl.drawRoundedRectangle((int) x + buttonPadding, (int) y,
					this.width - buttonPadding * 2, this.height,
					ColorManager.primary.r, ColorManager.primary.g,
					ColorManager.primary.b, (this.width * .0185f));
			gl.drawRoundedRectangle(
					(int) x + buttonPadding + 4,
					(int) y + 4,
					this.width - 8 - (buttonPadding * 2),
					this.height - 8,
					ColorManager.white.r,
					ColorManager.white.g,
					ColorManager.white.b,
					(this.width * .0185f));
			
			BitmapFont font = gl.game.largeSizeBoldFont;
			// Text goes through the sprite batch, so the title is drawn between begin and end. It
			// is centered on the screen width, 1.5 text heights below the popup's top.
			gl.game.batch.begin();
			GlyphLayout tb = new GlyphLayout(font, "Add more swaps!");
			font.setColor(ColorManager.secondary);
			font.draw(gl.game.batch, "Add more swaps!", ((this.SCREEN_WIDTH - tb.width)/2),
					(int)(this.y + this.height - (tb.height * 1.5)));

			gl.game.batch.end();
		}
	}

	@Override
	public void update(float dt) {
		curtain.update(dt);
	}

	/**
	 * libGDX reports y from the top, and SCREEN_HEIGHT - y converts it to the bottom-up
	 * coordinates the buttons were placed in. The buttons exist only after show, so touches must
	 * not be routed here before then. Returning false leaves the event unconsumed.
	 */
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		cheapestBuyButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		mostCommonBuyButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		bestDealBuyButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		cancelButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		cheapestBuyButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		mostCommonBuyButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		bestDealBuyButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		cancelButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean isRoundedCorners() {
		return roundedCorners;
	}

	public void setRoundedCorners(boolean roundedCorners) {
		this.roundedCorners = roundedCorners;
	}

	/**
	 * closePopup(true) is called right after makePurchase returns, so listeners hear success for
	 * the request itself. Any button that is not one of the three purchase buttons is treated as a
	 * cancel.
	 */
	@Override
	public void buttonClicked(Button button) {
		if(button == cheapestBuyButton) {
			game.communicationManger.makePurchase(LetterBank.PURCHASED_CHEAPEST_SWAPS);
			closePopup(true);
		}else if(button == mostCommonBuyButton) {
			game.communicationManger.makePurchase(LetterBank.PURCHASED_MOST_COMMON_SWAPS);
			closePopup(true);
		}else if(button == bestDealBuyButton) {
			game.communicationManger.makePurchase(LetterBank.PURCHASED_BEST_DEAL_SWAPS);
			closePopup(true);
		}else if(button == cancelButton) {
			closePopup(false);
		} else {
			closePopup(false);
		}
	} 

}
