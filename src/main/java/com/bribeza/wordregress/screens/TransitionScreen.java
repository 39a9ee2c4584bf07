/*
 * Renders the outgoing and incoming screens into two off-screen frame buffers each frame and
 * slides both left: the old one from x 0 to -width, the new one from width to 0, over DURATION.
 * setScreens must run before show. render creates the buffers on its first frame at the display
 * size, and once progress reaches 1 it hands over through game.setScreen with showAds. show
 * detaches input, so neither screen reacts during the slide.
 */
package com.bribeza.wordregress.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.bribeza.wordregress.WordRegress;

/**
 * Slides the current screen out and the next one in, then shows the next one.
 */
public class TransitionScreen implements Screen {

	/**
	 * At the 1/30 s frame cap the slide takes at least 12 frames.
	 */
	private static final float DURATION = .4f;

	final WordRegress game;
	Screen from;
	Screen to;
	boolean showAds;
	/**
	 * Reset in show, so an instance can be reused for the next transition.
	 */
	private float elapsed;
	private FrameBuffer fromBuffer;
	private FrameBuffer toBuffer;

	public float curTargetX;
	public float curTargetInitialX;
	public float curTargetInitialY;
	public float nextTargetInitialX;
	public float nextTargetX;

	public TransitionScreen(WordRegress game) {
		this.game = game;
	}

	public void setScreens(Screen from, Screen to, boolean showAds) {
		this.from = from;
		this.to = to;
		this.showAds = showAds;
		curTargetInitialX = 0;
		curTargetInitialY = 0;
		curTargetX = -Gdx.graphics.getWidth();
		nextTargetInitialX = Gdx.graphics.getWidth();
		nextTargetX = 0;
	}

	@Override
	public void show() {
		elapsed = 0;
		Gdx.input.setInputProcessor(null);
		Gdx.graphics.requestRendering();
	}

	@Override
	public void render(float delta) {
		if (fromBuffer == null) {
			fromBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
			toBuffer = new FrameBuffer(Pixmap.Format.RGBA8888, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
		}
		// a frame after a long idle brings a large delta
		elapsed += Math.min(delta, 1 / 30f);
		// Elapsed 0.2 s gives progress 0.5, with the old screen at -width/2.
		float progress = Math.min(1f, elapsed / DURATION);

		renderInto(fromBuffer, from, delta);
		renderInto(toBuffer, to, delta);

		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		game.batch.begin();
		draw(fromBuffer, curTargetInitialX + (curTargetX - curTargetInitialX) * progress);
		draw(toBuffer, nextTargetInitialX + (nextTargetX - nextTargetInitialX) * progress);
		game.batch.end();

		if (progress >= 1f) {
			game.setScreen(to, showAds);
		}
		// Asks for the next frame, since rendering may be on demand.
		Gdx.graphics.requestRendering();
	}

	private void renderInto(FrameBuffer buffer, Screen screen, float delta) {
		buffer.begin();
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if (screen != null) {
			screen.render(delta);
		}
		buffer.end();
	}

	private void draw(FrameBuffer buffer, float x) {
		Texture texture = buffer.getColorBufferTexture();
		// Frame buffer textures are upside down for the sprite batch, hence flipY true.
		game.batch.draw(texture, x, curTargetInitialY, texture.getWidth(), texture.getHeight(),
				0, 0, texture.getWidth(), texture.getHeight(), false, true);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Both buffers are created together, so checking one is enough.
		if (fromBuffer != null) {
			fromBuffer.dispose();
			toBuffer.dispose();
		}
	}
}
