/*
 * A popup for replacing one letter of a word row with a letter of the alphabet. setWordrow places
 * copies of a row's letters along the popup's top, and the first show builds the Swap and Cancel
 * buttons and an A to Z grid with ten letters per row. Tapping a row copy sets fromLetter and
 * tapping an alphabet letter sets toLetter; each is drawn beside a swap arrow whose position draw
 * works out every frame. letterMap links the chosen copies back to the board letters, so a Swap
 * click can overwrite the board's Letter, and hide clears both choices.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.Button;
import com.bribeza.wordregress.entities.popups.Popup;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.listeners.ILetterListener;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wordscrambler.data.Letter;

public class SwapPopup extends Popup implements ILetterListener, IButtonListener {

	/**
	 * Screen size is read once, when the popup is built; the touch handlers use SCREEN_HEIGHT to
	 * flip the touch y before passing it to the buttons.
	 */
	int SCREEN_HEIGHT = Gdx.graphics.getHeight();
	int SCREEN_WIDTH = Gdx.graphics.getWidth();

	Button swapButton;
	Button cancelButton;

	BoardLetter fromLetter;
	BoardLetter toLetter;
	private boolean render = false;
	private boolean roundedCorners = true;

	/**
	 * Current word row having letters swapped.
	 */
	private List<BoardLetter> currentLetters = new ArrayList<BoardLetter>();

	/**
	 * Maps each letter shown in the popup to the letter it was copied from.
	 */
	private Map<BoardLetter, BoardLetter> letterMap = new HashMap<BoardLetter, BoardLetter>();

	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	/**
	 * Alphabet letters that can be swapped in.
	 */
	List<BoardLetter> alphabetLetters = new ArrayList<BoardLetter>();

	private boolean initialized = false;
	WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
	// Center Y where the swap arrow texture will go.
	int textureCenterY = 0;
	/**
	 * These are the left and right edges of the swap arrow. draw sets them and letterSelected
	 * reads them, so they stay zero until the first draw.
	 */
	int textureStartX = 0;
	int textureEndX = 0;

	/**
	 * 
	 * @param x
	 *            Starting x value popup will materialize at.
	 * @param y
	 * @param width
	 * @param height
	 */
	public SwapPopup(int x, int y, int width, int height) {
		super();

		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

	}

	/**
	 * Lays out the buttons and the alphabet grid from the popup's x and y. Letters are a tenth of
	 * the screen width, so the 26 letters fill rows of 10, 10 and 6. On a 1080-pixel-wide screen
	 * they are 108 pixels, and the rows sit at y+221, y+113 and y+5.
	 */
	private void initialize() {
		int sectionBGHeight = (int) (height * .14286);
		GlyphLayout largestBounds = new GlyphLayout(game.mediumButtonFont, "Cancel");

		// Both buttons are sized from the label "Cancel", made one third wider and three quarters
		// taller than its text.
		int textWidth = (int) (largestBounds.width + (largestBounds.width * .33));
		int textHeight = (int) (largestBounds.height + (largestBounds.height * .75));
		swapButton = new Button(Gdx.graphics.getWidth() / 2 - textWidth / 2,
				(int) (sectionBGHeight * 7.5 + y), textWidth,
				textHeight, "Swap", game.mediumButtonFont);
		swapButton.setBackground(ColorManager.primary);
		swapButton.setColor(ColorManager.white);
		swapButton.addListener(this);

		cancelButton = new Button(Gdx.graphics.getWidth() / 2 - textWidth / 2,
				(int) y,  textWidth,
				textHeight, "Cancel", game.mediumButtonFont);
		cancelButton.setBackground(ColorManager.primary);
		cancelButton.setColor(ColorManager.white);
		cancelButton.addListener(this);

		int letterSize = Gdx.graphics.getWidth() / 10;
		int letterPadding = 0;
		int counter = 1;

		int letterX = (int) x;
		int letterY = (int) y + letterSize * 2 + 5;
		// Puts Swap 1.6 button heights above the top letter row.
		swapButton.setY((int)(swapButton.getHeight() * 1.6) + letterY);

		for (char alph : alphabet.toCharArray()) {
			BoardLetter letter = new BoardLetter(new Letter(
					alph + ""));
			letter.setX(letterX).setY(letterY).setWidth(letterSize)
					.setHeight(letterSize).setExternalPadding(letterPadding);

			letter.originalX = letterX;
			letter.originalY = letterY;
			letter.setEnabled(true);

			letter.setFlatViz(true);
			letter.addListener(this);
			letter.setInActiveRow(true);
			alphabetLetters.add(letter);

			letterX += letterSize + letterPadding;
			// After every tenth letter the next one drops one letter height and goes back to the
			// left edge.
			if (counter % 10 == 0) {
				letterY -= letterSize;
				letterX = (int) x;
			}
			initialized = true;
			counter++;

		}
		// letterY now holds the last row, so Cancel's top sits a quarter of its height below that
		// row.
		cancelButton.setY(letterY - (int) (cancelButton.getHeight() * 1.25));

	}

	@Override
	public void show() {
		curtain.show();
		// The layout is built only on the first show. Later shows reuse it, so changing x or y
		// afterward does not move the grid.
		if (!initialized) {
			initialize();
		}
		render = true;
	}

	@Override
	public void hide() {
		// Drops both choices and resets every letter to its flat look, so the next show starts
		// with nothing marked.
		curtain.hide();
		render = false;
		fromLetter = null;
		toLetter = null;
		for(BoardLetter l: alphabetLetters){
			l.setFlatViz(true);
		}
		for(BoardLetter l: currentLetters){ 
			l.setFlatViz(true);
		}
	}

	/**
	 * Wraps each row letter's Letter in a new BoardLetter and maps that copy to its source in
	 * letterMap. The row must hold at least one letter, because the size comes from the first one.
	 * Centering leaves out padding: five 108-pixel letters on a 1080-pixel screen start at (1080 -
	 * 540) / 2 = 270.
	 */
	public void setWordrow(WordRow row) {

		// Go through row and copy board letters to the current letters array.
		letterMap = new HashMap<BoardLetter, BoardLetter>();
		currentLetters = new ArrayList<BoardLetter>();
		int letterSize = row.getBoardLetters().get(0).width;
		int letterX = (SCREEN_WIDTH - (row.getBoardLetters().size() * letterSize))/2;
		
		for (BoardLetter l : row.getBoardLetters()) {
			// Copies sit 5 pixels below the popup's top edge.
			int letterY = (int) (y + height) - l.getHeight() - 5;
			BoardLetter letter = new BoardLetter(l.getLetter());
			letter.setX(letterX).setY(letterY).setWidth(l.width)
					.setHeight(l.height).setExternalPadding(0);

			letter.originalX = letterX;
			letter.originalY = letterY;
			letter.setEnabled(true);

			letter.setFlatViz(true);
			letter.addListener(this);
			letter.setInActiveRow(true);
			currentLetters.add(letter);
			
			// The step counts the padding on both sides of the source letter.
			letterX += l.width + (2F* l.externalPadding);
			letterMap.put(letter, l);
		}

	}

	@Override
	public void draw(GL_Helper gl) {
		if (render) {
			// make sure the popup requested shows has a background and
			// curtain.
			super.draw(gl);
			// Draw background.
			drawBackground(gl);

			gl.game.batch.begin();
			int textureSrcHeight = gl.game.swapTexture.getHeight();
			int textureSrcWidth = gl.game.swapTexture.getWidth();
			int textureWidth = (int)(Gdx.graphics.getWidth() * .13);
			int texturePadding = (int)(Gdx.graphics.getWidth() * .02F);
			// Keeps the arrow's aspect ratio by multiplying before dividing. For example, a
			// 200x100 source drawn 130 pixels wide gives 100*130/200 = 65.
			int textureHeight = textureSrcHeight * textureWidth / textureSrcWidth;

			// The arrow sits texturePadding above Swap, and its center is stored for
			// letterSelected.
			textureCenterY = (int)(swapButton.getY() + swapButton.getHeight() + texturePadding + textureHeight / 2);
			textureStartX = Gdx.graphics.getWidth() / 2 - textureWidth/2;
			textureEndX = Gdx.graphics.getWidth() / 2 + textureWidth/2;
			gl.game.batch.draw(gl.game.swapTexture, Gdx.graphics.getWidth() / 2
					- textureWidth / 2,
					swapButton.getY() + swapButton.getHeight() + texturePadding, textureWidth,
					textureHeight);
			gl.game.batch.end();

			swapButton.draw(gl);

			if (fromLetter != null) {
				fromLetter.draw(gl);
			}
			if (toLetter != null) {
				toLetter.draw(gl);
			}


			for (BoardLetter l : currentLetters) {
				l.draw(gl);
			}

			// Draw the alphabet letters.
			for (BoardLetter l : alphabetLetters) {
				l.draw(gl);
			}
			cancelButton.draw(gl);

		}
	}

	private void drawBackground(GL_Helper gl) {

		if (roundedCorners) {
			// Draws a dark shape and then a lighter one set in by 2 pixels, which leaves a 2-pixel
			// border; the corner radius grows with the width.
			gl.drawRoundedRectangle((int) x, (int) y, width, height, 80, 80, 80,
					.0185f * width);
			gl.drawRoundedRectangle((int) x + 2, (int) y + 2, width - 4,
					height - 4, 250, 250, 250, .0185f * width);

		}

		else {
			gl.drawRectangle((int) x, (int) y, width, height, 0, 0, 0);
			gl.drawRectangle((int) x - 2, (int) y + 2, width + 4, height - 4,
					175, 175, 175);

			int sectionBGHeight = (int) (height * .16);
			// The gradient bands are pad high: one fills from a tenth of the screen height up to
			// the popup's bottom, and the other sits just above its top.
			int pad = (int) (y - (SCREEN_HEIGHT * .1));

			gl.drawGradientRectangle(0, y - pad, Gdx.graphics.getWidth(), pad,
					ColorManager.super_black, ColorManager.super_black,
					ColorManager.primary, ColorManager.primary);
			gl.drawGradientRectangle(0, y + height, Gdx.graphics.getWidth(),
					pad, ColorManager.primary, ColorManager.primary,
					ColorManager.super_black, ColorManager.super_black);

			double h = Gdx.graphics.getHeight();
			double heightPadding = h * .023;
			double smallHeightPadding = h * .005;
			float areaStart = y + sectionBGHeight * 2.65F + (int) heightPadding;
			float areaEnd = y + height - sectionBGHeight - (int) smallHeightPadding;

			// Draw changed letter background.
			gl.drawRectangle(0, y + height - sectionBGHeight
					- (int) smallHeightPadding, SCREEN_WIDTH, sectionBGHeight,
					208, 208, 208);
			// Draw current row background.
			gl.drawRectangle(0, y, SCREEN_WIDTH, (int) heightPadding
					+ sectionBGHeight * 2.65F, 208, 208, 208);

			gl.drawLine(0, areaStart, SCREEN_WIDTH, areaStart, 68, 68, 68, 1F);
			gl.drawLine(0, areaEnd, SCREEN_WIDTH, areaEnd, 68, 68, 68, 1F);

			float swapArea = areaEnd - areaStart;
			int textureSrcHeight = gl.game.swapTexture.getHeight();
			int textureSrcWidth = gl.game.swapTexture.getWidth();
			int textureWidth = (int)(Gdx.graphics.getWidth() * .13);
			int texturePadding = (int)(Gdx.graphics.getWidth() * .02F);
			int textureHeight = textureSrcHeight * textureWidth / textureSrcWidth;
			float buttonArea = swapButton.getHeight() + texturePadding + textureHeight;
			// In the flat style, Swap is centered again each frame between the two divider lines,
			// counting the arrow stacked above it.
			swapButton.setY(areaStart + (swapArea / 2F)- buttonArea/2F);

			
			
			

			BitmapFont font = gl.game.mediumButtonFont;
			gl.game.batch.begin();
			GlyphLayout bounds = new GlyphLayout(font, "Pick a letter to swap out.");
			font.setColor(1F, 1F, 1F, 1F);
			font.draw(gl.game.batch, "Pick a letter to swap out.",
					(SCREEN_WIDTH - (bounds.width)) / 2, y + height
							+ sectionBGHeight);
			gl.game.batch.end();
		}

	}

	@Override
	public void update(float dt) {
		super.update(dt);
		for (BoardLetter letter : alphabetLetters) {
			letter.update(dt);
		}

		for (BoardLetter letter : currentLetters) {
			letter.update(dt);
		}
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {

		// Both buttons always get the touch with y flipped. The return value comes only from the
		// letters, alphabet first, and the first letter that takes the touch ends the search.
		swapButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		cancelButton.touchDown(x, SCREEN_HEIGHT - y, pointer, button);
		for (BoardLetter letter : alphabetLetters) {
			if (letter.touchDown(x, y, pointer, button)) {
				return true;
			}
		}
		for (BoardLetter letter : currentLetters) {
			if (letter.touchDown(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {

		// Uses the same routing and return rule as touchDown.
		swapButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		cancelButton.touchUp(x, SCREEN_HEIGHT - y, pointer, button);
		for (BoardLetter letter : alphabetLetters) {
			if (letter.touchUp(x, y, pointer, button)) {
				return true;
			}
		}
		for (BoardLetter letter : currentLetters) {
			if (letter.touchUp(x, y, pointer, button)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Once a letter claims the drag, every later letter has its hover faded to zero, so only
		// one hover stays lit. The result is always false.
		boolean letterFound = false;
		for (BoardLetter letter : alphabetLetters) {

			if (letterFound) {
				letter.fadeHover(0F);
				continue;
			}

			letterFound = letter.touchDragged(x, y, pointer);
		}
		for (BoardLetter letter : currentLetters) {

			if (letterFound) {
				letter.fadeHover(0F);
				continue;
			}

			letterFound = letter.touchDragged(x, y, pointer);
		}
		return false;
	}

	/**
	 * @return the roundedCorners
	 */
	public boolean isRoundedCorners() {
		return roundedCorners;
	}

	/**
	 * @param roundedCorners
	 *            the roundedCorners to set
	 */
	public void setRoundedCorners(boolean roundedCorners) {
		this.roundedCorners = roundedCorners;
	}

	@Override
	public void buttonClicked(Button button) {
		if (button == swapButton) {
			if(fromLetter != null && toLetter != null) {
			BoardLetter gameLetter = letterMap
					.get(letterMap.get(fromLetter));
			if (gameLetter != null) {
				Letter oldLetter = gameLetter.getLetter();
				oldLetter.setCharacter(toLetter.getLetter().getCharacter().toLowerCase());
				oldLetter.setMultiplier(toLetter.getLetter().getMultiplier());
				oldLetter.setPointValue(toLetter.getLetter().getPointValue());
				oldLetter.setSwapped(true);
				gameLetter.setLetterSwapped(true);
				closePopup(true);
			}
		}
		} else if (button == cancelButton) {
			closePopup(false);

		}else{ 
			closePopup(false);
		}
	}

	@Override
	public void letterSelected(BoardLetter letter) {

		// No point value: the letter comes from the alphabet.
		if (letter.getLetter().getPointValue() <= 0) {
			// Only the tapped letter's own group is reset, so picking a new alphabet letter keeps
			// the row choice marked.
			for (BoardLetter l : alphabetLetters) {
				l.setFlatViz(true);
			}
			// Letter has no point value.
			Letter l = new Letter(letter.getLetter().getMultiplier(), letter.getLetter()
					.getPointValue(), letter.getLetter().getCharacter());
			toLetter = new BoardLetter(l);
			toLetter.setWidth(letter.getWidth());
			toLetter.setHeight(letter.getHeight());
			toLetter.setExternalPadding(0);
			toLetter.setY(textureCenterY - toLetter.getHeight() / 2);
			toLetter.setX(textureEndX + (int) (toLetter.getWidth() * .5));
			// set multiplier and value to from value if exists

			if (fromLetter != null) {
				// The replacement takes the outgoing letter's multiplier and point value and is
				// recolored to match.
				toLetter.getLetter().setMultiplier(
						fromLetter.getLetter().getMultiplier());
				toLetter.getLetter().setPointValue(
						fromLetter.getLetter().getPointValue());
				toLetter.determineMultiplierColor();
			}
			// Maps the choice to the tapped grid letter, next to the row mappings that setWordrow
			// stored.
			letterMap.put(toLetter, letter);
		} else {
			for (BoardLetter l : currentLetters) {
				l.setFlatViz(true);
			}
			// letter has point value.
			Letter l = new Letter(letter.getLetter().getMultiplier(), letter.getLetter()
					.getPointValue(), letter.getLetter().getCharacter());
			fromLetter = new BoardLetter(l);
			fromLetter.setWidth(letter.getWidth());
			fromLetter.setHeight(letter.getHeight());
			fromLetter.setExternalPadding(0);
			fromLetter.setY(textureCenterY - fromLetter.getHeight() / 2);
			fromLetter.setX(textureStartX - (int) (fromLetter.getWidth() * 1.5));

			if (toLetter != null) {
				toLetter.getLetter().setMultiplier(
						fromLetter.getLetter().getMultiplier());
				toLetter.getLetter().setPointValue(
						fromLetter.getLetter().getPointValue());
				toLetter.determineMultiplierColor();
			}
			letterMap.put(fromLetter, letter);
		}
		// Marks the tapped letter as chosen after its group was reset above.
		letter.setFlatViz(false);
	}

}
