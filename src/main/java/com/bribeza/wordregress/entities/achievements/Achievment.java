/*
 * Draws a banner strip for an achievement message: a grey block a quarter of the screen wide, then
 * a white block three quarters wide, with the message in the chosen colour over the white part.
 * The strip is 5% of the screen height tall. It ignores all touches and does nothing on update.
 */
package com.bribeza.wordregress.entities.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.managers.ColorManager;

public class Achievment extends BoardObject {
    public boolean firstTime = true;
    
    private Color color = ColorManager.lightBlue;
    private String message;
    
    public Achievment(String message, int x, int y) {
        this.message = message;
        this.x = x;
        this.y = y;
        this.height = (int) (Gdx.graphics.getHeight() * 0.05);
    }
    @Override
    public void draw(GL_Helper gl) {
        // The white block starts at smallRectWidth, not at x, so the two blocks meet only when x
        // is 0.
        float smallRectWidth = Gdx.graphics.getWidth() * 0.25f;
        gl.drawRectangle(x, y, smallRectWidth, height, 190, 190, 190);
        gl.drawRectangle(smallRectWidth, y, smallRectWidth * 3, height, 255, 255, 255);
        GlyphLayout bounds = new GlyphLayout(gl.game.smallSizeFont, message);
        SpriteBatch sb = gl.game.batch;
        sb.begin();
        gl.game.smallSizeFont.setColor(color.r, color.g, color.b, 1.0f);
        // The text starts 10 pixels into the white block and is centred vertically by adding half
        // its height to the strip's midpoint.
        gl.game.smallSizeFont.draw(sb, message,
                                  10 + smallRectWidth,
                                  y + height/2 + bounds.height/2);
        sb.end();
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
        return false;
    }
    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }
    public Color getColor() {
        return color;
    }
    public void setColor(Color color) {
        this.color = color;
    }

}
