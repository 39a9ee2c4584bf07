/*
 * Slides a settings panel up from the bottom of the screen when its "Options" tab is tapped, and
 * back down on the next tap. touchUp on the tab sets the direction through dy and turns on
 * isAnimating. update then raises or lowers the panel height and the sound, vibration and restore
 * drawables by the same step each frame until the height reaches its open or closed limit. draw
 * paints the tab, the white panel body and the drawables at those positions, and the three
 * listener callbacks pass straight through to the game's settings and purchase restore.
 */
package com.bribeza.wordregress.entities.mainmenu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.IRestoreListener;
import com.bribeza.wordregress.listeners.ISoundSettingListener;
import com.bribeza.wordregress.listeners.IVibrationSettingListener;
import com.bribeza.wordregress.managers.ColorManager;

public class OptionsPanel extends BoardObject implements ISoundSettingListener,IVibrationSettingListener,IRestoreListener{

	private boolean buttonDown; 
	private boolean isVisible = false;
	int targetHeight = 0;
	
	/**
	 * Vertical speed in pixels per second, positive while opening and negative while closing; only
	 * touchUp sets it.
	 */
	public double dy;

	int WIDTH = Gdx.graphics.getWidth();
	int HEIGHT = Gdx.graphics.getHeight();

	/**
	 * Sizes scale with the screen: on a 600x1000 screen the tab is 120 wide and 40 tall and starts
	 * at x 240.
	 */
	int labelHeight = (int) (HEIGHT * 0.04);
	int gradientHeight = (int) (HEIGHT * 0.03);
	int labelWidth = (int) (WIDTH * 0.2);
	int labelStart = (WIDTH / 2) - (labelWidth / 2);
	
	/**
	 * Current top edge of the panel body and bottom edge of the tab, from 0 when closed up to 12%
	 * of the screen height when open.
	 */
	double height = 0;
	
	private boolean isAnimating = false;

	WordRegress game = (WordRegress) Gdx.app.getApplicationListener();

	private SoundSettingDrawable soundSettingDrawable;
	private VibrationSettingDrawable vibrationSettingDrawable;
	private RestoreDrawable restoreDrawable;
	
	public OptionsPanel(){
		soundSettingDrawable = new SoundSettingDrawable();
		soundSettingDrawable.addListener(this);
		
		int vibrateX = (int) (soundSettingDrawable.getX() + soundSettingDrawable.getWidth());
		vibrationSettingDrawable = new VibrationSettingDrawable(vibrateX);
		vibrationSettingDrawable.addListener(this);
		
		restoreDrawable = new RestoreDrawable();
		restoreDrawable.addListener(this);
		restoreDrawable.y = -restoreDrawable.height;
		
		// start hidden below the bottom edge
		vibrationSettingDrawable.y = -vibrationSettingDrawable.height;
		soundSettingDrawable.y = -soundSettingDrawable.height;
		
	}

	@Override
	public void draw(GL_Helper gl) {

		// draw rounded rect
		if (buttonDown) {

			// The tab is a rectangle with a circle of radius labelHeight centred on each bottom
			// corner, which rounds its ends; it rests on the panel's top edge at height.
			gl.drawRectangle(labelStart, (int) height, labelWidth, labelHeight,
					ColorManager.secondary);
			gl.fillCircle(labelStart, (int) height, labelHeight,
					ColorManager.secondary);
			gl.fillCircle(labelStart + labelWidth, (int) height, labelHeight,
					ColorManager.secondary);

			gl.drawRectangle(0f, 0f, WIDTH, (int) height, 255, 255, 255);
		} else {

			gl.drawRectangle(labelStart, (int) height, labelWidth, labelHeight,
					51, 59, 70);
			gl.fillCircle(labelStart, (int) height, labelHeight, 51, 59, 70);
			gl.fillCircle(labelStart + labelWidth, (int) height, labelHeight,
					51, 59, 70);

			gl.drawRectangle(0f, 0f, WIDTH, (int) height, 255, 255, 255);
		}

		// draw text in center
		GlyphLayout bounds = new GlyphLayout(game.smallButtonFont, "Options");
		game.batch.begin();
		game.smallButtonFont.draw(game.batch, "Options", ((WIDTH - bounds.width) / 2f),
				(int) height + ((labelHeight + bounds.height) / 2f));
		game.batch.end();

		
		// draw gradient
		gl.drawGradientRectangle(0f, (int) height - gradientHeight, Gdx.graphics.getWidth(), gradientHeight, 
				ColorManager.transparent, ColorManager.transparent, ColorManager.grey, ColorManager.grey);
		
		soundSettingDrawable.draw(gl);
		vibrationSettingDrawable.draw(gl);
		restoreDrawable.draw(gl);
		
		// While sliding, another frame is requested so the animation keeps moving when rendering
		// is not continuous.
		if (isAnimating) {
			Gdx.graphics.requestRendering();
		}
	}

	@Override
	public void update(float dt) {
				
		if(isAnimating){
			// On a 1000 px tall screen dy is 900, so at 60 fps each step adds 15 px and the panel
			// reaches its 120 px limit in about eight frames, where it is clamped and the
			// animation stops.
			double inc = dy * dt;
			height += inc;
			
			if(dy > 0){
				if (height >= Gdx.graphics.getHeight() * .12 ){
					height = (int) (Gdx.graphics.getHeight() * .12);
					isAnimating = false;
				}
				
			}else if(dy < 0){
				if (height <= 0){
					height = 0;
	
					isAnimating = false;
				}
			}

			// The drawables move by the same unclamped step, then each is capped at its own
			// resting offset so it stops rising once in place.
			soundSettingDrawable.y += inc;
			vibrationSettingDrawable.y += inc; 
			restoreDrawable.y += inc;
			
			
			if(vibrationSettingDrawable.y > vibrationSettingDrawable.vibrationHeight / 3){
				vibrationSettingDrawable.y = vibrationSettingDrawable.vibrationHeight / 3;
			}
			
			if(soundSettingDrawable.y > soundSettingDrawable.soundHeight / 3){
				soundSettingDrawable.y = soundSettingDrawable.soundHeight / 3;
			}
			
			if(restoreDrawable.y > restoreDrawable.height / 2){
				restoreDrawable.y = restoreDrawable.height / 2;
			}
			
		}
		
		
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Input y counts down from the top while drawing y counts up from the bottom, so y is
		// flipped before every hit test.
		if (tabClick(x, Gdx.graphics.getHeight() - y)){
			buttonDown = true;
		}
		
		soundSettingDrawable.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		vibrationSettingDrawable.touchDown(x, Gdx.graphics.getHeight() - y, pointer, button);
		
		// Returning false lets other input handlers see the touch too.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (tabClick(x, Gdx.graphics.getHeight() - y)) {
			isAnimating = true;
			if (!isVisible) {
				isVisible = true;
				dy =  (Gdx.graphics.getHeight() * 0.9 );
			} else {
				dy = -(Gdx.graphics.getHeight() * 0.9 );
				isVisible = false;
			}
		}

		// The pressed look is cleared on any release, even one away from the tab.
		buttonDown = false;
		
		soundSettingDrawable.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		vibrationSettingDrawable.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		restoreDrawable.touchUp(x, Gdx.graphics.getHeight() - y, pointer, button);
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}
	/**
	 * The hit box covers the tab plus the circle radius on each side, and vertically from the
	 * panel edge to the tab's top.
	 */
	private boolean tabClick(int pointX, int pointY){
		return (pointX >= labelStart - labelHeight && pointX <= labelStart + labelWidth  + labelHeight
					&& pointY >= height && pointY <= height + labelHeight ) ;
	}

	@Override
	public void soundSettingSelected() {
		game.gameSettings.toggleSound();
	}

	@Override
	public void vibrationSettingSelected() {
		game.gameSettings.toggleVibration();
	}
	
	@Override
	public void restoreSelected() {
		game.communicationManger.restorePurchases();
	}
	
}
