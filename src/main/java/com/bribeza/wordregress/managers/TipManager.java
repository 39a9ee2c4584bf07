/*
 * Keeps the on-screen tips, updates each one every frame, drops those that report they are
 * finished, and draws the rest. Tips enter only through createTip and leave through update or
 * clearTips.
 */
package com.bribeza.wordregress.managers;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.entities.gameboard.Tip;

import java.util.ArrayList;
import java.util.List;

public class TipManager {

	private List<Tip> tips = new ArrayList<Tip>();
	
	public Tip createTip(String message, int x, int y, boolean up) {
		
		// The offset is 10% of screen width on both axes; at 1080 pixels wide it is 108.
		float dx = Gdx.graphics.getWidth() * 0.1f;
		float dy = dx;
		
		Tip tip = new Tip(message, 0, 0);
		
		if (up) {
			tip.setTarget_dy(dy);
		} else {
			tip.setTarget_dx(dx);
		}
		
		tip.setX(x);
		tip.setY(y);
		tips.add(tip);
		return tip;
	}

	public void update(float dt) {
		// Finished tips are removed after the loop, because removing them inside the for-each
		// would throw ConcurrentModificationException.
		List<Tip> removeTips = new ArrayList<Tip>();
		for (Tip tip : tips) {
			tip.update(dt);
			if (tip.isRemoveTip()) {
				removeTips.add(tip);
			}
		}
		
		tips.removeAll(removeTips);
		
	}

	public void draw(GL_Helper gl) {
		for (Tip tip : tips) {
			tip.draw(gl);
		}
		
		// Asks libGDX for another frame while any tip remains, so their animation keeps running.
		if (tips.size() > 0) {
			Gdx.graphics.requestRendering();
		}
	}

	public void clearTips() {
		tips.clear();
	}
	
	
}
