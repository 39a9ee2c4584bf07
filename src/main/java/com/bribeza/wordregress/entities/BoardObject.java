/*
 * Base class for board items that are drawn and touched. It holds position, velocity, rotation,
 * size and a hit-test padding, and leaves drawing, per-frame updates and touch handling to
 * subclasses. Setters return the object itself so calls can be chained. containsCoord converts the
 * touch y coordinate before comparing the point with the stored bounds.
 */
package com.bribeza.wordregress.entities;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;

public abstract class BoardObject {
    public float x;
    public float y;
    public float dx;
    public float dy;
    public float radians;
    public float speed;
    public float rotationSpeed;
    public int width;
    public int height;
    public float originalX;
    public float originalY;
    /**
     * Extra margin in pixels that containsCoord adds on every side of the bounds, so a value of 5
     * makes the hit area 10 wider and 10 taller.
     */
    public float externalPadding = 0;
    /**
     * Starts true, so a new object reacts to touches; subclasses read it through isTouchEnabled.
     */
    private boolean touchEnabled = true;
    
    public BoardObject() { }
    public float getX() {
        return x;
    }
    public BoardObject setX(float x) {
        this.x = x;
        return this;
    }
    public float getY() {
        return y;
    }
    public BoardObject setY(float y) {
        this.y = y;
        return this;
    }
    public float getDx() {
        return dx;
    }
    public BoardObject setDx(float dx) {
        this.dx = dx;
        return this;
    }
    public float getDy() {
        return dy;
    }
    public BoardObject setDy(float dy) {
        this.dy = dy;
        return this;
    }
    public float getRadians() {
        return radians;
    }
    public BoardObject setRadians(float radians) {
        this.radians = radians;
        return this;
    }
    public float getSpeed() {
        return speed;
    }
    public BoardObject setSpeed(float speed) {
        this.speed = speed;
        return this;
    }
    public float getRotationSpeed() {
        return rotationSpeed;
    }
    public BoardObject setRotationSpeed(float rotationSpeed) {
        this.rotationSpeed = rotationSpeed;
        return this;
    }
    public int getWidth() {
        return width;
    }
    public BoardObject setWidth(int width) {
        this.width = width;
        return this;
    }
    public int getHeight() {
        return height;
    }
    public BoardObject setHeight(int height) {
        this.height = height;
        return this;
    }
    
    /**
     * Moves the object back to originalX/originalY, which hold whatever a caller last stored
     * there.
     */
    public void resetPosition(){
        this.x = this.originalX;
        this.y = this.originalY;
    }
    
    /**
     * The hit test includes all four edges and applies the padding. Example: screen height 800 and
     * touch y 100 give yTmp 700; with this.y 650, height 100 and padding 0 the point is inside,
     * since 650 <= 700 <= 750.
     */
    public boolean containsCoord(int x, int y) {
        // Touch y grows downwards; flip it to match drawing coordinates
        int yTmp = Gdx.graphics.getHeight() - y;
        return (x >= this.x - externalPadding 
            && x <= (this.x + this.width + externalPadding)
            && yTmp >= this.y - externalPadding 
            && yTmp <= (this.y + this.height) + externalPadding);
    }
    
    public BoardObject setExternalPadding(float letterPadding) {
        this.externalPadding = letterPadding;
        return this;
    }
    public boolean isTouchEnabled() {
        return touchEnabled;
    }
    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }
    
    /* All children must implement the following methods */
    public abstract void draw(GL_Helper gl);
    public abstract void update(float dt);
    /**
     * Touch callbacks return true when the object has handled the event; the subclasses shown
     * return false from handlers that ignore it.
     */
    public abstract boolean touchDown(int x, int y, int pointer, int button);
    public abstract boolean touchUp(int x, int y, int pointer, int button);
    public abstract boolean touchDragged (int x, int y, int pointer);
}
