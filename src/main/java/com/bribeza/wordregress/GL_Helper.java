/*
 * Wraps one ShapeRenderer so callers can draw lines, dots, rectangles, circles, ellipses and arcs
 * with 0–255 or Color colors. Between calls the helper keeps the renderer open in Line mode.
 * begin() opens it and drawLine draws straight into it. The other draw methods end it, reopen it
 * in the mode they need, draw, end again and call begin(), so the next call finds Line mode again.
 * Callers call begin() before the first draw and end() after the last.
 */
package com.bribeza.wordregress;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.bribeza.wordregress.managers.ColorManager;

public class GL_Helper {
	public WordRegress game;
	/**
	 * Segment count passed to circle(); more segments give smoother edges for more vertices.
	 */
	static final int CIRCLE_VERTICES = 50;

	/**
	 * 500 is the vertex capacity of the renderer's batch.
	 */
	public ShapeRenderer renderer = new ShapeRenderer(500);

	public GL_Helper(WordRegress game) {
		this.game = game;
	}

	public void begin() // Begin the drawing process.
	{
		renderer.begin(ShapeType.Line);
	}

	/**
	 * Dots are placed backwards from (x2, y2), because each pass rescales the offset vector to
	 * length minus i. From (0,0) to (30,40) with dotDist 10 the length is 50, and dots land at
	 * (30,40), (24,32), (18,24), (12,16) and (6,8); the start point gets none. The color is always
	 * ColorManager.lightBlue, and the radius follows screen height: 1 at 640, 2 at 1280.
	 */
	public void drawDottedLine(int dotDist, float x1, float y1, float x2,
	        float y2) {
		end();
		renderer.begin(ShapeType.Filled);
		com.badlogic.gdx.graphics.Color c = ColorManager.lightBlue;
		renderer.setColor(c);
		Vector2 vec2 = new Vector2(x2, y2).sub(new Vector2(x1, y1));
		float length = vec2.len();
		for (int i = 0; i < length; i += dotDist) {
			vec2.clamp(length - i, length - i);

			renderer.circle(vec2.x + x1, vec2.y + y1,
			        Gdx.graphics.getHeight() * (1f / 640f), CIRCLE_VERTICES);
		}
		end();
		begin();
	}

	/**
	 * No color is set here, so the arc uses the renderer's last color; blending is on so that
	 * color's alpha shows.
	 */
	public void drawArc(float x, float y, float radius, float start,
	        float angle, boolean fill) {
		end();

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		if (fill) {
			renderer.begin(ShapeType.Filled);
		} else {
			renderer.begin(ShapeType.Line);
		}
		renderer.arc(x, y, radius, start, angle);
		end();

		begin();
	}

	/**
	 * 
	 * @param x1
	 *            x coordinate of first point
	 * @param y1
	 *            y coordinate of first point
	 * @param x2
	 *            x coordinate of second point
	 * @param y2
	 *            y coordinate of second point
	 * @param r
	 *            color red 0-255
	 * @param g
	 *            color green 0-255
	 * @param b
	 *            color blue 0-255
	 * @param a
	 *            alpha float 0-1f
	 */
	public void drawLine(float x1, float y1, float x2, float y2, int r, int g,
	        int b, float a) {
		// This method does not restart the renderer, so it relies on begin() having left it open
		// in Line mode; each channel is scaled to 0–1, e.g. 128 becomes about 0.502.
		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		renderer.setColor(fr, fg, fb, a);
		renderer.line(x1, y1, x2, y2);
	}

	public void drawRectangle(float x, float y, float width, float height,
	        int r, int g, int b) {
		end();
		renderer.begin(ShapeType.Filled);
		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		// Alpha is fixed at 1, so this overload always draws opaque.
		renderer.setColor(fr, fg, fb, 1f);
		renderer.rect(x, y, width, height);
		end();
		begin();
	}

	public void drawRectangle(float x, float y, float width, float height,
	        com.badlogic.gdx.graphics.Color c) {
		end();
		renderer.begin(ShapeType.Filled);
		// Only the RGB of c is used; its alpha is replaced by 1.
		renderer.setColor(c.r, c.g, c.b, 1f);
		renderer.rect(x, y, width, height);
		end();

		begin();
	}

	public void drawRectangle(float x, float y, float width, float height,
	        int r, int g, int b, boolean fill, float a) {
		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		drawRectangle(x, y, width, height, fr, fg, fb, fill, a);
	}

	public void drawRectangle(float x, float y, float width, float height,
	        float fr, float fg, float fb, boolean fill, float a) {
		end();

		GL20 gl = Gdx.gl;
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		if (fill) {
			renderer.begin(ShapeType.Filled);
		} else {
			renderer.begin(ShapeType.Line);
		}

		renderer.setColor(fr, fg, fb, a);
		renderer.rect(x, y, width, height);

		// end() must come before glDisable because the shapes reach the GPU only when the batch
		// ends; disabling first would draw them opaque.
		end();
		gl.glDisable(GL20.GL_BLEND);
		begin();
	}

	public void drawGradientRectangle(float x, float y, float width,
	        float height, com.badlogic.gdx.graphics.Color bl,
	        com.badlogic.gdx.graphics.Color br,
	        com.badlogic.gdx.graphics.Color tr,
	        com.badlogic.gdx.graphics.Color tl) {
		end();

		GL20 gl = Gdx.gl;
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		renderer.begin(ShapeType.Filled);
		// Corner colors go counter-clockwise from bottom-left, and the fill blends between them
		// using each color's own alpha.
		renderer.rect(x, y, width, height, bl, br, tr, tl);

		end();
		gl.glDisable(GL20.GL_BLEND);
		begin();
	}

	public void fillCircle(float cx, float cy, float radius, int r, int g, int b) {
		end();
		renderer.begin(ShapeType.Filled);

		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		renderer.setColor(fr, fg, fb, 1f);
		renderer.circle(cx, cy, radius, CIRCLE_VERTICES);

		end();
		begin();
	}

	public void fillCircle(float cx, float cy, float radius,
	        com.badlogic.gdx.graphics.Color c) {
		end();
		renderer.begin(ShapeType.Filled);

		renderer.setColor(c.r, c.g, c.b, 1f);
		renderer.circle(cx, cy, radius, CIRCLE_VERTICES);

		end();
		begin();
	}

	public void fillCircle(float cx, float cy, float radius, int r, int g,
	        int b, float a) {
		end();
		renderer.begin(ShapeType.Filled);
		GL20 gl = Gdx.gl;

		// Blending is switched on after begin() but before end(), which is when the circle is
		// actually drawn, so the alpha still applies.
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		renderer.setColor(fr, fg, fb, a);
		renderer.circle(cx, cy, radius, CIRCLE_VERTICES);

		end();
		gl.glDisable(GL20.GL_BLEND);
		begin();
	}

	public void frameCircle(float cx, float cy, float radius, int r, int g, int b) {
		end();
		renderer.begin(ShapeType.Line);

		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		renderer.setColor(fr, fg, fb, 1f);
		renderer.circle(cx, cy, radius, CIRCLE_VERTICES);

		end();
		begin();
	}

	public void ellipse(float x, float y, float width, float height, int r,
	        int g, int b, float a, boolean fill) {

		end();
		GL20 gl = Gdx.gl;
		gl.glEnable(GL20.GL_BLEND);
		gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

		if (fill) {
			renderer.begin(ShapeType.Filled);
		} else {
			renderer.begin(ShapeType.Line);
		}

		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;
		renderer.setColor(fr, fg, fb, a);
		// (x, y) is the lower-left corner of the ellipse's bounding box.
		renderer.ellipse(x, y, width, height);
		end();

		gl.glDisable(GL20.GL_BLEND);
		begin();
	}

	public void end() // Ends the Shape Renderer.
	{
		renderer.end();
	}

	public void setProjectionMatrix(Matrix4 mat) {
		renderer.setProjectionMatrix(mat);
	}

	public void drawRoundedRectangle(int x, int y, int width, int height,
	        int r, int g, int b, float radius) {
		float fr = r / 255f;
		float fg = g / 255f;
		float fb = b / 255f;

		drawRoundedRectangle(x, y, width, height, fr, fg, fb, radius);

	}

	/**
	 * Four corner circles with centers inset by radius, plus two overlapping rectangles, one full
	 * height and one full width. For x=0, y=0, width=100, height=40, radius=10 the circles center
	 * at (10,30), (10,10), (90,30), (90,10), and the rectangles are (10,0,80,40) and
	 * (0,10,100,20). radius must not exceed half of width or height, or the rectangle sizes go
	 * negative.
	 */
	public void drawRoundedRectangle(int x, int y, int width, int height,
	        float r, float g, float b, float radius) {
		end();
		renderer.begin(ShapeType.Filled);
		GL20 gl = Gdx.gl;

		renderer.setColor(r, g, b, 1f);

		renderer.circle(x + radius, y + height - radius, radius, 30);
		renderer.circle(x + radius, y + radius, radius, 30);
		renderer.circle(x - radius + width, y + height - radius, radius, 30);
		renderer.circle(x - radius + width, y + radius, radius, 30);

		renderer.rect(x + radius, y, width - radius - radius, height);
		renderer.rect(x, y + radius, width, height - radius - radius);

		end();
		begin();
	}

	/**
	 * Divides each 0–255 channel by 255, e.g. (255, 128, 0) becomes (1, about 0.502, 0); A is used
	 * as given.
	 */
	public final static Color convertRGB(int R, int G, int B, float A) {
		float r = ((float) (R)) / 255, g = ((float) (G)) / 255, b = ((float) (B)) / 255;
		return new Color(r, g, b, A);
	}

	public static Color lowLight(int R, int G, int B) {
		// Darker shade (70% of each channel) for the 3D light panels.
		float percent = .70f;
		// The second term adds 0, so each channel is 70% truncated to an int: (200, 100, 51) gives
		// (140, 70, 35), always opaque.
		int R_low = (int) (percent * R + (1f - percent) * 0);
		int G_low = (int) (percent * G + (1f - percent) * 0);
		int B_low = (int) (percent * B + (1f - percent) * 0);

		return convertRGB(R_low, G_low, B_low, 1.0f);

	}

	public static Color lowLight(Color color) {
		// Channels return to 0–255 by truncation, e.g. 0.5 becomes 127, and the input alpha is
		// dropped.
		int R = (int) (color.r * 255), G = (int) (color.g * 255), B = (int) (color.b * 255);

		return lowLight(R, G, B);
	}

}
