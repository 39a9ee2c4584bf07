/*
 * Shows a sound toggle icon near the bottom-left of the screen and tells one registered listener
 * when a touch is released inside it. Size comes from whichever of the on or off textures matches
 * the sound setting at construction, while draw picks the texture from the setting on each call.
 * If the setting changes later, the image swaps but the size and hit box stay as first computed.
 */
package com.bribeza.wordregress.entities.mainmenu;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.ISoundSettingListener;

public class SoundSettingDrawable extends BoardObject{

	private ISoundSettingListener soundSettingListener;
	
	private int soundSrcHeight = 0;
	private int soundSrcWidth = 0;
	
	private int soundWidth = 0;
	public int soundHeight = 0;
	
	private float soundLogoPadding;
	
	public SoundSettingDrawable(){
		WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
		width = Gdx.graphics.getWidth();
		soundLogoPadding = (int) (Gdx.graphics.getWidth() * 0.1f);
		
		// Both branches size the icon to a tenth of the screen width and scale its height by the
		// chosen texture's aspect ratio, using integer division.
		if(game.gameSettings.isUseSound()){
			soundSrcHeight = game.soundOnTexture.getHeight();
			soundSrcWidth = game.soundOnTexture.getWidth();
			
			soundWidth = (int) (Gdx.graphics.getWidth() * 0.1f);
			soundHeight = (soundSrcHeight * soundWidth ) / soundSrcWidth;
		}else{
			soundSrcHeight = game.soundOffTexture.getHeight();
			soundSrcWidth = game.soundOffTexture.getWidth();
			
			soundWidth = (int) (Gdx.graphics.getWidth() * 0.1f);
			soundHeight = (soundSrcHeight * soundWidth ) / soundSrcWidth;
		}
		
		width = soundWidth;
		height = soundHeight;
		
		// Padding less half the width: on an 800-pixel screen x is 80 - 40 = 40, and y is a third
		// of the height.
		x = soundLogoPadding  - (soundWidth / 2);
		y = soundHeight/3;
		
	}
	
	public void addListener(ISoundSettingListener listener){
		this.soundSettingListener = listener;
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
		
		// True only for a release inside the box, after the listener runs; addListener must have
		// been called first.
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
		soundSettingListener.soundSettingSelected();
	}

	@Override
	public void draw(GL_Helper gl) {
		
		gl.game.batch.begin();
		if(gl.game.gameSettings.isUseSound()){
			gl.game.batch.draw(gl.game.soundOnTexture,soundLogoPadding  - (soundWidth / 2),y,soundWidth,soundHeight);
		}else{
			gl.game.batch.draw(gl.game.soundOffTexture,soundLogoPadding  - (soundWidth / 2),y,soundWidth,soundHeight);
		}
		gl.game.batch.end();
	}
	
}
