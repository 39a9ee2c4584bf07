/*
 * Draws a full-width row for one achievement category: title, description, and a circular progress
 * ring with a percentage in its centre. The ring shows how many of the category's achievements
 * have been earned. The earned and total counts are read from the game's achievements once, at
 * construction, so later progress shows only in a new instance. A release inside the row tells
 * every listener which category was selected.
 */
package com.bribeza.wordregress.entities.achievements;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.achievements.AchievementTypes;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.IAchievementCategoryListener;
import com.bribeza.wordregress.managers.ColorManager;

import java.util.ArrayList;
import java.util.List;

public class AchievementCategoryDrawable extends BoardObject {
    private List<IAchievementCategoryListener> listeners = new ArrayList<IAchievementCategoryListener>();
    private AchievementTypes.AchievementCategory achievementCategory;
    private int achievementsEarned;
    private int totalNumberAchievements;
    private double percent;
    private String title;
    private String description;
    private float padding;
    private float progressPadding;
    
    /**
     * percent is a fraction (0.756 is shown as 75%) and is separate from the earned and total
     * counts that size the ring. Padding is 2% of the screen height and progressPadding is 2.5
     * times that: height 1000 gives 20 and 50, which puts the ring centre at x 50 and the text at
     * x 100.
     */
    public AchievementCategoryDrawable(AchievementTypes.AchievementCategory achievementCategory, double percent, String title, String description, int x, int y, int height) {
        this.achievementCategory = achievementCategory;
        
        WordRegress game = (WordRegress) Gdx.app.getApplicationListener();
        this.achievementsEarned = game.achievements.getAchievementsByCategory(achievementCategory).size();
        this.totalNumberAchievements = game.achievements.getAchievementTypesByCategory(achievementCategory).size();
        this.percent = percent;
        this.title = title;
        this.description = description;
        this.x = x;
        this.y = y;
        this.width = Gdx.graphics.getWidth();
        this.height = height;
        
        this.padding = Gdx.graphics.getHeight() * 0.02f;
        this.progressPadding = this.padding / 2f + padding * 2f;
    }
    
    public void addListener(IAchievementCategoryListener listener) {
        // Adding the same listener a second time has no effect.
        if(!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
    
    private boolean containsClick(int clickX, int clickY) {
        return (clickX >= this.x && clickX <= this.x + this.width &&
                clickY >= this.y && clickY <= this.y + this.height);
    }
    
    public void fireListeners() {
        for(IAchievementCategoryListener listener : listeners) {
            listener.achievementCategorySelected(achievementCategory);
        }
    }
    

    @Override
    public void draw(GL_Helper gl) {
        // y moves down as each part is laid out and is restored at the end, so the stored position
        // is the same after drawing.
        float originalY = y;
        SpriteBatch sb = gl.game.batch;
        sb.begin();
        
        // Draws a separator at the row's top edge; y is the top, and the content grows downward
        // from it.
        gl.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1.0f);
        int startY = (int) y;
        y -= padding;
        
        gl.game.mediumSizeBoldFont.setColor(ColorManager.secondary);
        GlyphLayout titleBounds = new GlyphLayout(gl.game.mediumSizeBoldFont, title);
        gl.game.mediumSizeBoldFont.draw(sb, title, progressPadding * 2f, y);
        y -= titleBounds.height + padding;
        
        gl.game.smallSizeFont.setColor(ColorManager.tertiary);
        GlyphLayout descriptionBounds = new GlyphLayout(gl.game.smallSizeFont, this.description);
        gl.game.smallSizeFont.draw(sb, this.description, progressPadding  * 2f, y);
        y -= descriptionBounds.height + padding;
        
        gl.game.glHelper.drawLine(0, y, Gdx.graphics.getWidth(), y, 135, 135, 135, 1.0f);
        sb.end();
        
        sb.begin();
        // The ring centre is midway between the top line and the bottom line: startY 500 and a
        // final y of 400 give 450.
        gl.game.glHelper.fillCircle(progressPadding, y - (y - startY) / 2, padding * 2, 51, 59, 70);
        gl.game.glHelper.renderer.setColor(ColorManager.lightBlue);
        // This is the fraction for one achievement, 1/total: 4 achievements give 0.25.
        float segmentPercent = (100f / totalNumberAchievements) * 0.01f;
        float start = 0;
        // Draws one arc per earned achievement, each wider than the one before. The last arc
        // sweeps 360*earned/total degrees, so 3 of 4 gives 270. When none have been earned, no arc
        // is drawn.
        for(float segment=1; segment<=achievementsEarned; segment++) {
            gl.game.glHelper.drawArc(progressPadding, y - (y - startY) / 2, padding * 2 + 1, start, 360f * (segment * segmentPercent), true);
            start += segmentPercent;
        }
        // A smaller dark disc drawn over the arcs leaves only a ring, about a quarter of padding
        // plus one pixel wide.
        gl.game.glHelper.fillCircle(progressPadding, y - (y - startY) / 2, padding * 1.75f, 51, 59, 70);
        sb.end();
        
        sb.begin();
        double percentValue = percent * 100;
        // The percentage is truncated, not rounded.
        String percentString = String.valueOf((int) percentValue) + "%";
        gl.game.smallSizeFont.setColor(ColorManager.white);
        GlyphLayout percentBounds = new GlyphLayout(gl.game.smallSizeFont, percentString);
        gl.game.smallSizeFont.draw(sb, percentString, progressPadding- (percentBounds.width / 2), y - (y - startY) / 2 + (percentBounds.height / 2));
        sb.end();
        y = originalY;
    }

    @Override
    public void update(float dt) { }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean consumedEvent = false;
        // Uses an inclusive bounds test on the coordinates as passed; touchDown returns false, so
        // only the release selects the category.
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
