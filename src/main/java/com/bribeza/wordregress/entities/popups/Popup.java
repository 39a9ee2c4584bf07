/*
 * Abstract base for overlay dialogs on the game board. It reads the screen size when the popup is
 * constructed and builds a curtain from it, which draw and update pass through to. It offers two
 * ways to center the popup, and it reports a close to every registered listener as either success
 * or cancellation. Subclasses define show and hide, and may use the visibility flag kept here.
 */
package com.bribeza.wordregress.entities.popups;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.entities.gameboard.Curtain;

import java.util.ArrayList;
import java.util.List;

public abstract class Popup extends BoardObject {
	int SCREEN_HEIGHT = Gdx.graphics.getHeight();
	int SCREEN_WIDTH = Gdx.graphics.getWidth();	
	private boolean isVisible = false;
	
	private boolean showCurtain = true;
	
	List<IPopupListener> listeners = new ArrayList<IPopupListener>();
	
	/**
	 * The second argument is the screen height minus the 11% band that centerOfBoard treats as the
	 * scoreboard; on a 1000 px screen that is 890.
	 */
	protected Curtain curtain = new Curtain(0, 
			(int)(SCREEN_HEIGHT-(SCREEN_HEIGHT*.11)), 
			SCREEN_HEIGHT, 
			SCREEN_WIDTH);
	
	public abstract void show();	
	public abstract void hide();

	@Override
	public void draw(GL_Helper gl) {
		curtain.draw(gl);	
		
		
	}
	@Override
	public void update(float dt) {
		curtain.update(dt);	
	}
	
	/**
	 * Centers the popup in the board area, which excludes the top 11% scoreboard and the bottom
	 * 10% button bar. For example, with a screen height of 1000 and a popup height of 400, the
	 * board is 1000-110-100 = 790 px tall, so y = (790-400)/2+100 = 295.
	 */
	public void centerOfBoard() {
		int scoreboardHeight = (int)(SCREEN_HEIGHT * .11);
		int bottomButtonBarHeight = (int)(SCREEN_HEIGHT * .10);
		int boardHeight = SCREEN_HEIGHT - scoreboardHeight - bottomButtonBarHeight;
		
		this.y = ((boardHeight - this.height)/2) + bottomButtonBarHeight;
		this.x = (SCREEN_WIDTH - this.width)/2;
		
	}
	
	public void addListener(IPopupListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IPopupListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Only notifies listeners, calling popupSuccess or popupCanceled on each one in registration
	 * order; it does not hide the popup or change its visibility.
	 */
	public void closePopup(boolean success) {
		if (success) {
			for(IPopupListener listener:listeners) {
				listener.popupSuccess();
			}
		} else {
			for(IPopupListener listener:listeners) {
				listener.popupCanceled();
			}
		}
	}
	
	public void centerOfScreen() {
		this.y = (SCREEN_HEIGHT - this.height)/2;
		this.x = (SCREEN_WIDTH - this.width)/2;
	}
	
	public boolean isVisible() {
		return isVisible;
	}
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}

	
}
