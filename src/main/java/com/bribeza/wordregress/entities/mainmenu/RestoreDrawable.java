/*
 * Shows a restore icon near the bottom-right of the screen and tells one registered listener when
 * a touch is released inside it. The constructor sets size and position from the game's restore
 * texture, touchUp tests against those bounds, and draw renders the texture there.
 */
package com.bribeza.wordregress.entities.mainmenu;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.IRestoreListener;

public class RestoreDrawable extends BoardObject{

	private IRestoreListener restoreListener;
	
	private int restoreSrcHeight = 0;
	private int restoreSrcWidth = 0;
	
	private int restoreWidth = 0;
	private int restoreHeight = 0;
	
	private float restoreLogoPadding;
	
	public RestoreDrawable(){
		WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
		width = Gdx.graphics.getWidth();
		restoreLogoPadding = (int) (Gdx.graphics.getWidth() * 0.1f);
		
		restoreSrcHeight = game.restoreTexture.getHeight();
		restoreSrcWidth = game.restoreTexture.getWidth();
		
		restoreWidth = (int) (Gdx.graphics.getWidth() * 0.1f);
		// Height keeps the texture's aspect ratio in integer math: an 800-pixel screen gives width
		// 80, and a 64x32 texture then gives 32*80/64 = 40.
		restoreHeight = (restoreSrcHeight * restoreWidth ) / restoreSrcWidth;
		
		width = restoreWidth;
		height = restoreHeight;
		
		// Right edge less padding less half the icon, so with width 80 on an 800 screen x is 800 -
		// 80 - 40 = 680.
		x = Gdx.graphics.getWidth() - restoreLogoPadding - (restoreWidth / 2);
		y = restoreHeight/2;
		
	}
	
	public void addListener(IRestoreListener listener){
		this.restoreListener = listener;
	}
	
	@Override
	public void update(float dt) {
		
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		boolean handled = false;
		
		// Returns true only for a release inside the box, after the listener has run; addListener
		// must have been called first.
		if(containsClick(x, y)){
			fireListeners();
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
	
	private boolean containsClick(int pointX, int pointY){
		return ( pointX >= x && pointX <= x + width
				 && pointY >= y && pointY <= y + height );
	}
	
	public void fireListeners(){
		restoreListener.restoreSelected();
	}

	@Override
	public void draw(GL_Helper gl) {
		gl.game.batch.begin();
		gl.game.batch.draw(gl.game.restoreTexture,Gdx.graphics.getWidth() -   restoreLogoPadding  - ( restoreWidth / 2),y,restoreWidth,restoreHeight);
		gl.game.batch.end();
	}
	
}
