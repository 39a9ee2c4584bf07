/*
 * Draws a tappable achievements block on the score screen: a bold title with a description below
 * it, both centered on the point three quarters across the screen. A touch released inside its
 * rectangle calls achievementsSelected on every registered listener. On the first draw the
 * rectangle's height grows by the description's measured height, so the touch area depends on draw
 * having run once. y is lowered while drawing and restored afterwards.
 */
package com.bribeza.wordregress.entities.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.IScoreScreenAchievementsListener;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.List;

public class AchievementsScoreScreenDrawable extends BoardObject {
    /**
     * Listeners are kept unique by equals, so a listener added twice is still notified only once
     * per tap.
     */
    private List<IScoreScreenAchievementsListener> listeners = new ArrayList<IScoreScreenAchievementsListener>();
    /**
     * Makes sure the description height is added to height only on the first draw, not on every
     * frame.
     */
    private boolean boundsAdded = false;
    private String title;
    private String description;
    private float padding;
    
    public AchievementsScoreScreenDrawable(String title, String description, int x, int y, int width, int height) {
        this.title = title;
        this.description = description;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Padding is 2% of screen width, truncated to a whole pixel before being stored as a
        // float.
        this.padding = (int) (Gdx.graphics.getWidth() * 0.02f);
    }
    
    public void addListener(IScoreScreenAchievementsListener listener) {
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    /**
     * Bounds are inclusive on all four sides and use the stored, unshifted x, y, width and height;
     * touch coordinates must be in the same space as these fields.
     */
    private boolean containsClick(int clickX, int clickY) {
        return (clickX >= this.x && clickX <= this.x + this.width &&
                clickY >= this.y && clickY <= this.y + this.height);
    }
    
    public void fireListeners() {
        for(IScoreScreenAchievementsListener listener : listeners) {
            listener.achievementsSelected();
        }
    }
    
    @Override
    public void draw(GL_Helper gl) {
        float originalY = y;
        SpriteBatch sb = gl.game.batch;
        
        sb.begin();
        
        this.y -= padding;
        gl.game.mediumSizeBoldFont.setColor(ColorManager.primary);
        GlyphLayout achievementsLabelBounds = new GlyphLayout(gl.game.mediumSizeBoldFont, this.title);
        gl.game.mediumSizeBoldFont.draw(sb, this.title, 
                                  Gdx.graphics.getWidth()/2/2*3 - achievementsLabelBounds.width / 2, 
                                  this.y);
        // Steps down by the title height plus twice padding so the description is drawn below the
        // title.
        y -= achievementsLabelBounds.height + padding * 2.0f;
        gl.game.letterFont.setColor(ColorManager.secondary);
        GlyphLayout achievementsBounds = new GlyphLayout(gl.game.letterFont, this.description);
        gl.game.letterFont.draw(sb, this.description, 
                                  Gdx.graphics.getWidth()/2/2*3 - achievementsBounds.width / 2, 
                                  this.y);
        if(!boundsAdded) {
            this.height += achievementsBounds.height;
            boundsAdded = true;
        }
        sb.end();
        y = originalY;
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
        // Only a release inside the rectangle fires the listeners and reports the event as
        // consumed; presses and drags always return false.
        boolean consumedEvent = false;
        if(this.containsClick(x, y)) {
            fireListeners();
            consumedEvent = true;
        }
        return consumedEvent;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

}
