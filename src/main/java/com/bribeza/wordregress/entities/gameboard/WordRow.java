package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import wordscrambler.data.Letter;

public class WordRow extends BoardObject{

	private static float letterTransitionSpeed = (float) (Gdx.graphics.getWidth() * 1.0);
	
	// properties
	List<BoardLetter> boardLetters;
	private boolean isActiveRow = true;
	private boolean isSelectionRow = false;
	private boolean isVisible = true;
	private int level;
	public int LETTER_WIDTH = 0;
	
	// blank spaces to fill board
	List<BoardLetter> spaceHolders;
	
	// to animate removal
	List<BoardLetter> letterTransitioningToRemoval;
	
	// to map references 
	Map<BoardLetter,BoardLetter> letterMap = new HashMap<BoardLetter,BoardLetter>();
	
	public WordRow(int height, int x, int y, int level){
		super();
		this.x = x;
		this.y = y;
		this.height = height;
		this.width = Gdx.graphics.getWidth();
		this.level = level;
		this.isActiveRow = true;
		
		// empty boardLetters for touch interaction
		boardLetters = new ArrayList<BoardLetter>();
		
		// empty spaces for letters
		spaceHolders = new ArrayList<BoardLetter>();
		
		// letters animating out of the row
		letterTransitioningToRemoval = new ArrayList<BoardLetter>();
	}
	
	public boolean isSelectionRow() {
		return isSelectionRow;
	}

	public void setSelectionRow(boolean isSelectionRow) {
		this.isSelectionRow = isSelectionRow;
	}

	/**
	 * Add touch listeners to blank spaces
	 * on board or boardLetters
	 */
	public void activateLetters(){
		setActiveRow(false);
		
		if(boardLetters.size()==0){
			for(BoardLetter shadowLetter : spaceHolders){
				BoardLetter letter = new BoardLetter(shadowLetter.getLetter());
				letter.setX(-shadowLetter.width)
					  .setY(shadowLetter.y)
					  .setWidth(shadowLetter.width)
					  .setHeight(shadowLetter.width)
					  .setExternalPadding(shadowLetter.externalPadding);
				letter.transitionTo(shadowLetter.x, shadowLetter.y, letterTransitionSpeed, 0f);
				if(shadowLetter.getX()>= Gdx.graphics.getWidth()/2){
					letter.setX(Gdx.graphics.getWidth());
					letter.transitionTo(shadowLetter.x, shadowLetter.y, -letterTransitionSpeed, 0f);
				}
				letter.setListeners(shadowLetter.getListeners());
				shadowLetter.setListeners(Collections.EMPTY_LIST);
				boardLetters.add(letter);
			}
		}
	}
	
	/**
	 * Reactivate the letters
	 */
	public void reactivateLetters(){
		for(BoardLetter letter : boardLetters){
			letter.setEnabled(true);
		}
	}

	/**
	 * Set row INactive, that is NON clickable
	 */
	public void deactivateLetters(){
		setActiveRow(false);
		setSelectionRow(false);
		
		for(BoardLetter letter : boardLetters){
			if(letter.isEnabled()){
				if(letter.getX()>= Gdx.graphics.getWidth()/2){
					letter.transitionTo(Gdx.graphics.getWidth() + letter.width, letter.y, letterTransitionSpeed, 0f);
				}else{
					letter.transitionTo(-letter.width, letter.y, -letterTransitionSpeed, 0f);
				}
			}
		}

	}
	
	
	/**
	 * Add blank space to be filled
	 * @param letter
	 */
	public void addLetter(BoardLetter letter){
		LETTER_WIDTH = letter.width;
		spaceHolders.add(letter);
	}
	
	public void removeLetter(BoardLetter letter){
		spaceHolders.remove(letter);
	}
	
	public boolean containsLetter(BoardLetter letter){
		
		return spaceHolders.contains(letter);
		
	}
	
	public List<BoardLetter> getBoardLetters(){
		return spaceHolders;
		
	}
	
	public List<Letter> getLetters(){
		List<Letter> letters = new ArrayList<Letter>();
		for(BoardLetter boardLetter : spaceHolders){
			letters.add(boardLetter.getLetter());
		}
		return letters;
	}
	
	@Override
	public void draw(GL_Helper gl) {
		if(isVisible){
			
			final float WIDTH_PADDING = Gdx.graphics.getWidth() * .01f;
			
			// draw level an X at the beginning of empty row
			if(level > 0){
				SpriteBatch sb = gl.game.batch;
				sb.begin();
				{
					if(isSelectionRow){
						
						Color c = ColorManager.lightBlue;
						gl.game.multiplierFont.setColor(c.r, c.g, c.b, 1f);
						GlyphLayout bounds = new GlyphLayout(gl.game.multiplierFont, level + "");
						gl.game.multiplierFont.draw(sb, level + "", WIDTH_PADDING / 2f,y + bounds.height + bounds.height/4.0f);
						
						gl.game.letterMiniFont.setColor(c.r, c.g, c.b, 1f);
						GlyphLayout xBounds = new GlyphLayout(gl.game.letterMiniFont, "x");
						int levelSpace = (int) (WIDTH_PADDING/2.0f + bounds.width);
						int remainingSpace = LETTER_WIDTH - levelSpace;
						
						
						int xX = (int) ((remainingSpace - xBounds.width) / 2.0f + levelSpace);
						gl.game.letterMiniFont.draw(sb, "x", xX, y + bounds.height);
					}
					
				}
				sb.end();
			}
			
			for(BoardLetter letter : spaceHolders){
				letter.draw(gl);
			}
			
			for(BoardLetter letter : boardLetters){
				letter.draw(gl);
			}
			
			for(BoardLetter letter : letterTransitioningToRemoval){
				letter.draw(gl);
			}
			
		}
	}

	@Override
	public void update(float dt) {
		for(BoardLetter letter : spaceHolders){
			letter.update(dt);
		}
		
		// for transitions
		for(BoardLetter letter : boardLetters){
			letter.update(dt);
		}
		
		// collect letters that have finished their removal transition
		List<BoardLetter> lettersToRemove = new ArrayList<BoardLetter>();
		for(BoardLetter letter : letterTransitioningToRemoval){
			letter.update(dt);
			if(letter.removeMe){
				lettersToRemove.add(letter);
			}
		}
		
		// re-enable the referenced letters and drop the finished ones
		for(BoardLetter letter : lettersToRemove){
			letter.getReferencedLetter().setEnabled(true);
			letterTransitioningToRemoval.remove(letter);
		}
		
	}
	
	/**
	 * Remove last letter in collection, animating it back
	 * to its referenced letter
	 */
	public void removeLastLetter(){
		if(spaceHolders.size()>=1){
			BoardLetter lastLetter = spaceHolders.get(spaceHolders.size()-1);
			
			BoardLetter refLetter = lastLetter.getReferencedLetter();
			
			// remove from spaceHolders
			spaceHolders.remove(lastLetter);

			// add to transitioning to removal list
			letterTransitioningToRemoval.add(lastLetter);
			int xModifier = 1;
			if(lastLetter.x > Gdx.graphics.getWidth()/2){
				xModifier = -1;
			}
			
			lastLetter.transitionTo(refLetter.x, refLetter.y, letterTransitionSpeed * 3f * xModifier, letterTransitionSpeed * 3f);
		}
	}
	
	/**
	 * Remove all letters, animated
	 */
	public void removeAllLetters(){
		
		for(BoardLetter letter : spaceHolders){
			
				letterTransitioningToRemoval.add(letter);
				
				int xModifier = 1;
				if(letter.x > Gdx.graphics.getWidth()/2){
					xModifier = -1;
				}
				
				letter.transitionTo(Gdx.graphics.getWidth() + 100, y, letterTransitionSpeed * 3f * xModifier, 0f);
			
		}
		spaceHolders.clear();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		boolean handled = false;
		
		// loop through every letter but only return first true
		// this way only top BoardLetter gets called
		if(isTouchEnabled()){
			for(BoardLetter letter : boardLetters){
				if(letter.touchDown(x, y, pointer, button)){
					handled = true;
					break;
				}
			}
		}
		
		return handled;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		
		// loop through every letter but only return first true
		// this way only top BoardLetter gets called
		if(isTouchEnabled()){
			for(BoardLetter letter : boardLetters){
				
				if(letter.touchUp(x, y, pointer, button)){
					handled = true;
					break;
				}
				
			}
		}
		
		return handled;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		boolean letterFound = false;
		
		// only the first letter that handles the drag keeps its hover,
		// the letters after it fade theirs out
		
		for(BoardLetter letter : boardLetters){
			if(letterFound){
				letter.fadeHover(0f);
			}else if(letter.touchDragged(x, y, pointer)){
				letterFound = true;
			}
		}

		return false;
	}



	public boolean isActiveRow() {
		return isActiveRow;
	}

	public void setActiveRow(boolean isActiveRow) {
		this.isActiveRow = isActiveRow;
		for(BoardLetter letter : spaceHolders){
			letter.setInActiveRow(isActiveRow);
		}
	}


	public boolean isVisible() {
		return isVisible;
	}


	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	/**
	 * Return String represented by rows letters
	 * @return
	 */
	public String getWord(){
		String word = "";
		// sort by x position
		
		Comparator<BoardLetter> letterComp = new Comparator<BoardLetter>(){

			@Override
			public int compare(BoardLetter arg0, BoardLetter arg1) {
				
				Float f0 = arg0.getX();
				Float f1 = arg1.getX();
				
				return f0.compareTo(f1);
			}
			
		};
		
		Collections.sort(spaceHolders,letterComp);
		
		for(BoardLetter boardLetter : spaceHolders){
			word += boardLetter.getLetter().getCharacter();
		}
		return word;
		
	}
	
	@Override
	public BoardObject setY(float y) {
		super.setY(y);
		// set rows and all its letter's y location
		for(BoardLetter letter : boardLetters){
			letter.setY(y);
		}
		for(BoardLetter letter : spaceHolders){
			letter.setY(y);
		}
		return this;
	}
	
	/**
	 * Enable touch for all boardLetters
	 * @param bool
	 */
	public void enableTouch(boolean bool){
		for(BoardLetter letter : boardLetters){
			letter.setTouchEnabled(bool);
		}
		for(BoardLetter letter : spaceHolders){
			letter.setTouchEnabled(bool);
		}
		for(BoardLetter letter : letterTransitioningToRemoval){
			letter.setTouchEnabled(bool);
		}
	}
	
	public void cloneLetterObjects(){
		for(BoardLetter letter : boardLetters){
			letter.setLetter(letter.getLetter().clone());
		}
		for(BoardLetter letter : spaceHolders){
			letter.setLetter(letter.getLetter().clone());
		}
	}
}
