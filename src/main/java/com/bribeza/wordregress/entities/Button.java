/*
 * A rounded button with an optional label that notifies registered listeners when a release lands
 * inside it. It tracks a pressed state set in touchDown and cleared in touchUp. The constructors
 * set the geometry and a default palette from ColorManager. draw renders a border and an inner
 * fill whose colour depends on the pressed state, then centres the label over them. A click plays
 * a sound through the application's sound manager before the listeners run.
 */
package com.bribeza.wordregress.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.listeners.IButtonListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class Button extends BoardObject {
    /**
     * Listeners are called in the order they were added; addListener does not check for
     * duplicates, so a listener added twice is called twice.
     */
    List<IButtonListener> listeners = new ArrayList<IButtonListener>();
    private Texture icon;
    public float CORNER_RADIUS = height * 1.0f;
    public float INNER_CORNER_RADIUS = 5.0f;
    Color color, backgroundDown, background, borderColor;
    String label;
    BitmapFont font;
    private boolean buttonDown;
    
    /**
     * The corner radius is half the height, which gives fully rounded ends: height 60 gives 30,
     * and an inner radius of 27.
     */
    public Button(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.CORNER_RADIUS = (float) (height * 0.5);
        this.INNER_CORNER_RADIUS = 0.9f * CORNER_RADIUS;
        
        this.color = ColorManager.white;
        this.backgroundDown = ColorManager.tertiary;
        this.background = ColorManager.primary;
        this.borderColor = GL_Helper.convertRGB(130, 130, 130, 1f);
    }
    
    /**
     * The label and font belong together; draw uses font whenever label is non-empty.
     */
    public Button(int x, int y, int width, int height, String label, BitmapFont font) {
        this(x, y, width, height);
        this.label = label;
        this.font = font;
    }
    
    
    public void draw(GL_Helper gl) {
        // The border is 5% of the height, truncated before doubling. Height 60 gives 3 per side,
        // so the inner rectangle is 54 tall and 6 narrower than width.
        int twiceBorderOffset = 2 * (int) (height * 0.05);
        int borderOffset = (int) (height * 0.05);
        // This is recomputed each frame, so a change to CORNER_RADIUS after construction carries
        // through to the inner radius.
        this.INNER_CORNER_RADIUS = 0.9f * CORNER_RADIUS;
        
        // When an icon texture is set, this method draws nothing.
        if(icon == null) {
            // When pressed, the border uses the outer radius and the fill uses backgroundDown;
            // when not pressed, the fill uses background.
            if(buttonDown) {
                gl.drawRoundedRectangle((int) x, (int) y, width, height, 
                        borderColor.r, borderColor.g, borderColor.b, CORNER_RADIUS);
                gl.drawRoundedRectangle((int) x + borderOffset, (int) y + borderOffset, 
                        width - twiceBorderOffset, height - twiceBorderOffset, backgroundDown.r, backgroundDown.g, backgroundDown.b, INNER_CORNER_RADIUS);
            } else {
                gl.drawRoundedRectangle((int) x, (int) y, width, height, 
                        borderColor.r, borderColor.g, borderColor.b, INNER_CORNER_RADIUS);
                gl.drawRoundedRectangle((int) x + borderOffset, (int) y + borderOffset, 
                        width - twiceBorderOffset, height - twiceBorderOffset, background.r, background.g, background.b, INNER_CORNER_RADIUS);
            }
            if(label != null && !label.equals("")) {
                // The batch is begun and ended here, so it must not already be open when draw is
                // called.
                gl.game.batch.begin();
                gl.game.batch.enableBlending();
                font.setColor(color.r, color.g, color.b, 1.0f);
                // The pressed state overrides the label colour set on the line above.
                if(buttonDown) {
                    font.setColor(ColorManager.primary);
                }
                GlyphLayout bounds = new GlyphLayout(font, label);
                // Centres the text horizontally: width 200 and text 80 wide at x 10 start the text
                // at 10+100-40 = 70. The y offset adds half the text height because the font draws
                // downward from its top.
                font.draw(gl.game.batch, label, x+(width/2) - (bounds.width/2), y+(height/2) + (bounds.height/2));
                gl.game.batch.end();
            }
        }
    }
    public void update(float dt) {
    }
    public void addListener(IButtonListener listener) {
        listeners.add(listener);
    }
    public void fireListeners() {
        for(IButtonListener listener : listeners) {
            listener.buttonClicked(this);
        }
    }
    

    
    private boolean containsClick(int clickX, int clickY) {
        return (clickX >= x && clickX <= x+width &&
                clickY >= y && clickY <= y+height);
    }
    
    /**
     * Only marks the button as pressed, and returns false so other objects still receive the same
     * touch.
     */
    public boolean touchDown(int x, int y, int pointer, int button) {
        if(isTouchEnabled() 
           && containsClick(x, y)) {
            buttonDown = true;
        }
        return false;
    }
    
    public boolean touchUp(int x, int y, int pointer, int button) {
        boolean consumedEvent = false;
        if(isTouchEnabled()) {
            // The pressed state is cleared on every release, even outside the button, so dragging
            // off the button and releasing gives no click.
            buttonDown = false;
            // Uses the same inclusive bounds test as the press, so the release must land inside
            // for the listeners to fire.
            if(containsClick(x, y)) {
                ((WordRegress) Gdx.app.getApplicationListener()).getSoundManager()
                    .play(SoundManager.InwordsSound.BUCCTON_CLICK);
                fireListeners();
                consumedEvent = true;
            }
        }
        return consumedEvent;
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
    /**
     * Frees the icon texture if one is held.
     */
    public void dispose(){
        if(this.icon != null) { 
            this.icon.dispose(); 
        }
    }
    
    public Color getBackground() {
        return background;
    }
    public void setBackground(Color background) {
        this.background = background;
    }
    public Color getBackgroundDown() {
        return backgroundDown;
    }
    public void setBackgroundDown(Color backgroundDown) {
        this.backgroundDown = backgroundDown;
    }
    
    public Color getBorderColor() {
        return borderColor;
    }
    public void setBorderColor(Color borderColor) {
        this.borderColor = borderColor;
    }
}
