/*
 * Shows a vibration on/off icon sized to a tenth of the screen width and tells one registered
 * listener when the icon is tapped. The constructor measures whichever texture matches the current
 * setting, while draw checks the setting again on every call, so the picture swaps when the
 * setting changes but the size stays as first computed. A listener must be added before any tap
 * lands, because fireListeners calls it directly.
 */
package com.bribeza.wordregress.entities.mainmenu;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.IVibrationSettingListener;

public class VibrationSettingDrawable extends BoardObject {
	private IVibrationSettingListener vibrationSettingListener;
	
	private int vibrationSrcHeight = 0;
	private int vibrationSrcWidth = 0;
	private int vibrationWidth = 0;
	public int vibrationHeight = 0;
	private float vibrationLogoPadding;
	
	public VibrationSettingDrawable(int startingX) {
		super();
		WordRegress game = (WordRegress)Gdx.app.getApplicationListener();
					
			
		this.width = Gdx.graphics.getWidth();		
		
		vibrationLogoPadding = (int)(Gdx.graphics.getWidth()*.1f);
		
		if (game.gameSettings.isUseVibration()) {
			vibrationSrcHeight = game.vibrateOnTexture.getHeight();
			vibrationSrcWidth = game.vibrateOnTexture.getWidth();
			vibrationWidth = (int)(Gdx.graphics.getWidth()*.1f);
			// Keeps the texture's aspect ratio in integer math, multiplying before dividing: with
			// a 1080-wide screen, width is 108, and a 200-high by 100-wide source gives
			// 200*108/100 = 216.
			vibrationHeight = vibrationSrcHeight * vibrationWidth / vibrationSrcWidth;
		} else {
			vibrationSrcHeight = game.vibrateOffTexture.getHeight();
			vibrationSrcWidth = game.vibrateOffTexture.getWidth();
			vibrationWidth = (int)(Gdx.graphics.getWidth()*.1f);
			vibrationHeight = vibrationSrcHeight * vibrationWidth / vibrationSrcWidth;
		}
		
		width = vibrationWidth;
		height = vibrationHeight;
		

		// Centres the icon on startingX plus the padding: with startingX 0 and a 1080 screen, 0 +
		// 108 - 54 = 54.
		x = (startingX + vibrationLogoPadding - (vibrationWidth/2));
		y = vibrationHeight/3;
	}
	
	public void addListener(IVibrationSettingListener listener) {
		this.vibrationSettingListener = listener; 
	}
	
	private boolean containsClick(int x, int y) {
		// Both edges count as inside, so a touch exactly on the border is a hit.
		if (x >= this.x && x <= this.x + width) {
			if (y >= this.y && y <= this.y + height) {
				return true;
			}
		}
		return false;
	}
	
	public void fireListeners() {
		vibrationSettingListener.vibrationSettingSelected();
	}
	
	@Override
	public void draw(GL_Helper gl) {
		gl.game.batch.begin();
		if (gl.game.gameSettings.isUseVibration()) {
			gl.game.batch.draw(gl.game.vibrateOnTexture, x, y, vibrationWidth, vibrationHeight);
		} else { 
			gl.game.batch.draw(gl.game.vibrateOffTexture, x, y, vibrationWidth, vibrationHeight);
		}
		
		gl.game.batch.end();
		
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
		// The tap acts on release, not on press, since touchDown always returns false.
		if (containsClick(x,y)) {
			fireListeners();
			return true;
		} 
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		
		return false;
	}
}
