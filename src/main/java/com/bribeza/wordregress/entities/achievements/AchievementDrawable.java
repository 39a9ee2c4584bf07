/*
 * Draws one achievement line: its description centered horizontally, in the primary color with a
 * star on each side when achieved, otherwise in the tertiary color with no stars. The stored y
 * acts as a top reference; each draw lowers it by the text height plus padding to place the text
 * and stars, then restores it so repeated frames do not drift. The line has no per-frame update
 * and returns false for every touch.
 */
package com.bribeza.wordregress.entities.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.managers.ColorManager;

public class AchievementDrawable extends BoardObject {
    private boolean achieved;
    private String description;
    private float padding;
    
    /**
     * Height and padding scale with screen height: on a 1000-pixel-tall screen height is 50 and
     * padding is 20.
     */
    public AchievementDrawable(String description, boolean achieved, int x, int y) {
        this.achieved = achieved;
        this.description = description;
        this.x = x;
        this.y = y;
        this.height = (int) (Gdx.graphics.getHeight() * 0.05);
        this.padding = Gdx.graphics.getHeight() * 0.02f;
    }
    
    @Override
    public void draw(GL_Helper gl) {
        // y is changed while drawing and reset at the end, so each frame starts from the same
        // position.
        float originalY = y;
        SpriteBatch sb = gl.game.batch;
        
        sb.begin();
        if (achieved) {
            gl.game.smallSizeFont.setColor(ColorManager.primary);
            GlyphLayout descriptionBounds = new GlyphLayout(gl.game.smallSizeFont, this.description);
            // Lowers y by the measured text height plus padding; this y is passed to the font and
            // also used to place both stars.
            this.y -= descriptionBounds.height + padding;
            gl.game.smallSizeFont.draw(sb, this.description, 
                                       Gdx.graphics.getWidth() / 2 
                                        - descriptionBounds.width / 2, 
                                       this.y);
            
            sb.end();
            
            sb.begin();
            int srcHeight = gl.game.starTexture.getHeight();
            int srcWidth = gl.game.starTexture.getWidth();
            int width = (int) (Gdx.graphics.getWidth() * 0.05f);
            int starPadding = (int) (Gdx.graphics.getWidth() * 0.02f);
            // Star width is 5% of screen width, and its height keeps the texture's aspect ratio in
            // integer math: a 64x32 texture on a 1000-pixel-wide screen gives width 50 and height
            // 32*50/64 = 25.
            int height = srcHeight * width / srcWidth;
            
            // The left star ends starPadding before the text's left edge; its bottom sits height
            // minus height/4 below the text y, so for a 25-pixel star that is 25 - 6 = 19 pixels
            // below.
            gl.game.batch.draw(gl.game.starTexture,                      
                    Gdx.graphics.getWidth() / 2
                        - descriptionBounds.width / 2
                        - width 
                        - starPadding
                        , 
                    this.y - height + height / 4, 
                    width, 
                    height);
            // The right star's left edge is the text's right edge plus one star width minus twice
            // starPadding, so with width 50 and starPadding 20 it starts 10 pixels past the text.
            gl.game.batch.draw(gl.game.starTexture,                      
                    Gdx.graphics.getWidth() / 2
                        + descriptionBounds.width / 2
                        + width 
                        - starPadding * 2
                        , 
                    this.y - height + height / 4, 
                    width, 
                    height);
            sb.end();
        } else {
            gl.game.smallSizeFont.setColor(ColorManager.tertiary);
            GlyphLayout descriptionBounds = new GlyphLayout(gl.game.smallSizeFont, this.description);
            this.y -= descriptionBounds.height + padding;
            gl.game.smallSizeFont.draw(sb, this.description, 
                                       Gdx.graphics.getWidth() / 2 
                                        - descriptionBounds.width / 2, 
                                       this.y);
            sb.end();
        }
        y = originalY;        
    }

    @Override
    public void update(float dt) {
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Achievement lines take no input, so every touch handler returns false.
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

}
