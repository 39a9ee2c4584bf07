/*
 * Lays out the letters A to Z as one horizontal row of disabled BoardLetters and scrolls that row
 * one screen width at a time on fast horizontal flings. Touch events go to the letters in order. A
 * touchDown that lands on a letter is what lets the next fling scroll.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.listeners.ILetterListener;

import java.util.ArrayList;
import java.util.List;

import wordscrambler.data.Letter;

public class LetterCarousel implements ILetterListener {

	String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	List<BoardLetter> letters = new ArrayList<BoardLetter>();
	boolean letterDown = false;
	int x, y, width, height;

	/**
	 * The parameter order is height before width.
	 */
	public LetterCarousel(int x, int y, int height, int width) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		letters = new ArrayList<BoardLetter>();
		initialize();
	}

	private void initialize() {
		// Each letter is a tenth of the screen width, so ten fit on screen and the 26-letter row
		// spans 2.6 screen widths.
		int letterSize = Gdx.graphics.getWidth() / 10;
		int letterPadding = 0;
		for (char alph : alphabet.toCharArray()) {
			BoardLetter letter = new BoardLetter(new Letter(
					alph + ""));
			letter.setX(x).setY(y).setWidth(letterSize)
					.setHeight(letterSize).setExternalPadding(letterPadding);
			// Stepping the field x places each letter one width right of the last; originalX and
			// originalY keep that slot for resetCarousel.
			letter.originalX = x;
			letter.originalY = y;
			letter.setEnabled(false);
			letter.addListener(this);
			letters.add(letter);
			x += letterSize + letterPadding;
		}
	}

	public void draw(GL_Helper gl) {
		for (BoardLetter l : letters)
			l.draw(gl);
	}

	public void update(float dt) {
		for (BoardLetter l : letters)
			l.update(dt);
	}

	@Override
	public void letterSelected(BoardLetter letter) {
	}

	public void resetCarousel() {
		for (BoardLetter letter : letters)
			letter.resetPosition();
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		for (BoardLetter letter : letters) {
			// The first letter that accepts the touch wins, and letterDown records it for fling.
			if (letter.touchDown(x, y, pointer, button)) {
				letterDown = true;
				return true;
			}
		}
		letterDown = false;
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		for (BoardLetter letter : letters) {
			if (letter.touchUp(x, y, pointer, button))
				return true;
		}
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	public boolean fling(float velocityX, float velocityY, int button) {
		if (letterDown) {
			// Only a fling faster than 0.4 screen widths counts. A rightward one shifts the row
			// right by a screen width, and only while the first letter still sits left of the
			// screen.
			if (velocityX > Gdx.graphics.getWidth() * .4) {
				System.out.println("Asdasd");
				if (letters.get(0).getX() < 0) {
					for (BoardLetter letter : letters) {
						letter.fadeHover(.1f);
						letter.moveAmount(Gdx.graphics.getWidth(), 0,
								BoardLetter.letterTransitionSpeed * 3, 0);
					}
				}
			} else if (velocityX < -Gdx.graphics.getWidth() * .4) {
				// A leftward fling shifts the row left only while the last letter still overhangs
				// the right edge.
				BoardLetter last = letters.get(letters.size() - 1);
				if (last.getX() + last.getWidth() > Gdx.graphics.getWidth()) {
					for (BoardLetter letter : letters) {
						letter.fadeHover(.1f);
						letter.moveAmount(-Gdx.graphics.getWidth(), 0,
								BoardLetter.letterTransitionSpeed * 3, 0);
					}
				}
			}

		}

		// Always returns false, so the fling is never reported as handled.
		return false;
	}
}
