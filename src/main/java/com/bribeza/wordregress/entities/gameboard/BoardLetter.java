/*
 * A letter tile that draws itself from a Letter's character, point value and multiplier, and
 * slides toward a target point over successive update calls. When pressed, it reports the press to
 * ILetterListener instances. determineMultiplierColor picks the tile's frame colour from the
 * multiplier. Touching or dragging inside an enabled tile turns on hover, which draws a
 * double-size copy above the tile. Releasing inside plays a sound, converts hover into a short
 * timed fade and fires the listeners. transitionTo or moveAmount set a velocity and target, and
 * update steps toward it, stopping and raising removeMe once both axes arrive.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.entities.BoardObject;
import com.bribeza.wordregress.listeners.ILetterListener;
import com.bribeza.wordregress.managers.ColorManager;
import com.bribeza.wordregress.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;

import wordscrambler.data.Letter;
import wordscrambler.data.Multiplier;

public class BoardLetter extends BoardObject {
	
	public boolean isHovering = false;
	private boolean isInActiveRow;
	/**
	 * Read when the class is first loaded, so Gdx.graphics must already exist at that point.
	 */
	public static float letterTransitionSpeed = Gdx.graphics.getWidth()
			* 1.0f;
	/**
	 * r, g and b are on a 0 to 255 scale and colour the frame, the hover frame and the multiplier
	 * text.
	 */
	private int r;
	private int g;
	private int b;
	/**
	 * Counted down by dt in update; while it is above zero the hover view keeps drawing after
	 * hover has ended.
	 */
	private float hoverDelay = 0f;
	private boolean isFlatViz; // if the board letter should render as flat or not
	private boolean isEnabled = true; // if enabled, can be selected and looks a
										// certain color
	private boolean isRendered = true; // whether it should be drawn
	private Letter letter;
	private int value;
	private boolean isLetterSwapped = false;
	/**
	 * Static, so every tile shares one value, and each constructor call or setWidth recomputes it
	 * from that tile's width.
	 */
	private static int underlinePad = 0;
	/**
	 * Raised when an animation reaches its target; transitionTo clears it again, but moveAmount
	 * leaves it as it is.
	 */
	public boolean removeMe = false;
	private boolean isAnimating; // true while moving towards targetLocation
	private BoardLetter referencedLetter;

	private List<ILetterListener> listeners;
	/**
	 * Integer point, so fractional targets are truncated.
	 */
	private Point targetLocation;

	public BoardLetter(Letter letter) {
		this.letter = letter;
		// determine r,g,b from the letter's multiplier
		determineMultiplierColor();
		height = 100;
		width = 100;
		x = 100;
		y = 100;
		listeners = new ArrayList<ILetterListener>();
		// With the default width of 100 this gives a pad of 5.
		underlinePad = (int) (width * .05f);
		init();
	}

	public List<ILetterListener> getListeners() {
		return listeners;
	}

	public void setListeners(List<ILetterListener> listeners) {
		this.listeners = listeners;
	}

	public boolean isRendered() {
		return isRendered;
	}

	public void setRendered(boolean isRendered) {
		this.isRendered = isRendered;
	}

	private void init() {
	}
	
	private void animateEntry() {
	}
	
	private void animateExit() {
	}

	@Override
	public BoardObject setWidth(int width) {
		this.width = width;
		// Keeps the shared underline pad in step with the new width, and returns this for
		// chaining.
		underlinePad = (int) (width * 0.05f);
		return this;
	}
	
	@Override
	public void update(float dt) {	
		if(hoverDelay > 0f) {
			hoverDelay -= dt;
			if (hoverDelay < 0f) {
				// One final render request when the timer crosses zero lets the hover view
				// disappear when rendering happens only on request.
				Gdx.graphics.requestRendering();
				hoverDelay = 0f;
			}
		}
		
		if(isAnimating) {
			
			// dx and dy are velocities scaled by dt each update.
			x += dx * dt;
			y += dy * dt;
			boolean xDone = false;
			boolean yDone = false;
			
			//negative
			if(dx < 0) {
				// Each axis snaps to the target once it reaches or passes it. Example: x 100,
				// target 40, dx -600, dt 0.05 gives 70, then 40, which snaps and ends that axis. A
				// velocity pointing away from the target never meets this test, so callers must
				// move toward it.
				if(x <= targetLocation.x) {
					x = targetLocation.x;
					xDone = true;
				}
			// positive	
			} else if(dx > 0) {
				if(x >= targetLocation.x) {
					x = targetLocation.x;
					xDone = true;
				}
			// zero
			} else {
				// A zero velocity counts as already arrived on that axis.
				xDone = true;
			}
			
			if(dy < 0) {
				if(y <= targetLocation.y) {
					y = targetLocation.y;
					yDone = true;
				}
			} else if(dy > 0) {
				if(y >= targetLocation.y) {
					y = targetLocation.y;
					yDone = true;
				}
			} else {
				yDone = true;
			}
			
			if(xDone && yDone) {
				isAnimating=false;
				removeMe = true;
			}
		}
		
	}
	
	/**
	 * Target is absolute here and truncated to integers.
	 */
	public void transitionTo(float x, float y, float dx, float dy){
		isAnimating = true;
		removeMe = false;
		this.dx = dx;
		this.dy = dy;
		targetLocation = new Point((int)x, (int)y);
	}

	public void moveAmount(float x, float y, float dx, float dy)
	{
		// target is relative to the current position
		isAnimating = true;
		this.dx = dx;
		this.dy = dy;
		targetLocation = new Point((int)(this.x+x), (int)(this.y+y));
	}

	@Override
	public void draw(GL_Helper gl) {
		String let = letter.getCharacter().toUpperCase();
		// A point value of -1 shows no number.
		String pointValue = letter.getPointValue() == -1 ? "" : letter.getPointValue() + "";
		
		String multiplier = letter.getMultiplier().name();
		boolean useMultiplier = true;
		// The multiplier enum name itself is drawn as text; NONE suppresses it.
		if (multiplier.equals("NONE")) {
			useMultiplier = false;			
		}		
		
		// Corner radius follows screen width, not tile size.
		float radius = Gdx.graphics.getWidth() * .02f;
		
		if (isFlatViz) {
			// Flat tiles get only an underline inset by twice the pad at each end. Enabled tiles
			// get a coloured rectangle under a near-white one inset by 2, which leaves a 2-pixel
			// coloured frame. Disabled, non-flat tiles get no frame.
			gl.drawLine(x + (underlinePad * 2), y, x + width - (underlinePad*2), y, r,g,b, 1f);
		} else if (isEnabled) {
			gl.drawRoundedRectangle((int) x, (int) y, width, height, r, g, b, radius);
			gl.drawRoundedRectangle((int) x + 2, (int) y + 2, width - 4,
			height - 4, 250, 250, 250, radius);
		}
		
		if(isHovering || hoverDelay > 0f) {
			// The double-size frame starts half a tile to the left, so it is centred over the
			// tile, and is then clamped to the screen. Example: width 100 on a 1080 screen: x 20
			// gives -30, clamped to 0; x 1000 gives 950, clamped to 880.
			int safeX = (int) (x-(width/2));
			if(safeX < 0) {
				safeX = 0;
			} 
			
			if((width*2)+safeX >= Gdx.graphics.getWidth()) {
				safeX = Gdx.graphics.getWidth()-(width*2);
			}
			gl.drawRoundedRectangle(safeX, (int)y+height, width*2, height*2, r, g, b, radius);
			gl.drawRoundedRectangle(safeX+4, (int)y+4+height, (width*2)-8, (height*2)-8, 230, 230, 230, radius);
			
			// hover letter is drawn at 2x size above the tile
		}

		// draw to batch
		BitmapFont font = gl.game.letterFont;
		BitmapFont zoomedFont = gl.game.zoomedLetterFont;
		BitmapFont letterMiniFont = gl.game.letterMiniFont;
		BitmapFont zoomedMultiplierMiniFont = gl.game.zoomedMultiplierFont;

		Color c = GL_Helper.convertRGB(94, 109, 129, 1f);
		font.setColor(c.r, c.g, c.b, 1f);
		letterMiniFont.setColor(c.r, c.g, c.b, 1f);
		
		// Flat or disabled tiles draw their letter grey, or darker in the active row, and swapped
		// letters override both with the secondary colour.
		if (isFlatViz || !isEnabled) {
			font.setColor(.7f, .7f, .7f, 1f);
			if (isInActiveRow) {
				font.setColor(.1f, .1f, .1f, 1f);
			}
		}

		if (letter.isSwapped()) {
			font.setColor(ColorManager.secondary);
		}

		GlyphLayout letterMiniFontBounds = new GlyphLayout(letterMiniFont, pointValue);
		SpriteBatch sb = gl.game.batch;
		sb.begin();
		
		if(isHovering || hoverDelay > 0f) {
			// Same clamp as the frame above, so the enlarged text lines up with it.
			int safeX = (int) (x-(width/2));
			if(safeX < 0) {
				safeX = 0;
			} 
			
			if((width*2)+safeX >= Gdx.graphics.getWidth()) {
				safeX = Gdx.graphics.getWidth()-(width*2);
			}
			
			zoomedFont.setColor(c.r, c.g, c.b, 1f); // set on font not batch
			GlyphLayout zoomedLetterBounds = new GlyphLayout(zoomedFont, let);
			// safeX + width is the frame's horizontal centre. The frame spans y+height to
			// y+3*height, so half a height plus 1.5 heights reaches its middle.
			zoomedFont.draw(sb, let, width+safeX-(zoomedLetterBounds.width / 2), y + (height/2) + (zoomedLetterBounds.height / 2)+(height*1.5f));
			
			
			int padding = (int)((width*2)*(.1f));
			// draw zoomed minifont, (point value)
			font.setColor(c.r, c.g, c.b, 1f);
			if (letter.isSwapped()) {
				font.setColor(ColorManager.secondary);
			}
			GlyphLayout zoomedPointValueBounds = new GlyphLayout(font, pointValue);
			font.draw(sb, pointValue, width*2+safeX-zoomedPointValueBounds.width-padding, y+(height/8)+(zoomedPointValueBounds.height /2)+(height*1.5f));	
			
			// draw multiplier minifont
			if(useMultiplier) {
				zoomedMultiplierMiniFont.setColor(GL_Helper.convertRGB(r, g, b, 1f));
				GlyphLayout multiplierBounds = new GlyphLayout(zoomedMultiplierMiniFont, multiplier);
				zoomedMultiplierMiniFont.draw(sb, multiplier, (int)(safeX+width*(.2f)), y+height+multiplierBounds.height+(height*1.5f));
			}
		}
		
		GlyphLayout letterBounds = new GlyphLayout(font, let);
		// The point value sits 10% of the width in from the right edge, around a quarter of the
		// height up.
		int padding = (int)(width*(.1f));
		// draw minifont, (point value)
		letterMiniFont.draw(sb, pointValue, x+width-letterMiniFontBounds.width-padding, y+(height/4)+(letterMiniFontBounds.height/2));	
		font.draw(sb, let, x + (width / 2) - (letterBounds.width / 2), y + (height / 2)
				+ (letterBounds.height / 2));
		sb.end();

		if(isAnimating) {
			// Rendering keeps being requested while the tile moves, so motion continues when
			// frames are only drawn on request.
			Gdx.graphics.requestRendering();
		}
	}
	
	public void addListener(ILetterListener listener) {
		listeners.add(listener);
	}

	public void fireListeners() {
		for(ILetterListener listener : listeners) {
			listener.letterSelected(this);
		}
	}

	public void setFlatViz(boolean isFlatViz) {
		this.isFlatViz = isFlatViz;
	}

	public Letter getLetter() {
		return letter;
	}

	public void setLetter(Letter let) {
		this.letter = let;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
	
	public void fadeHover(float delay) {
		// Only an active hover becomes a timed fade; otherwise the call does nothing.
		if(isHovering) {
			isHovering = false;
			hoverDelay = delay;
		}
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(boolean isEnabled)
	{
		this.isEnabled = isEnabled;
	}

	public BoardLetter getReferencedLetter() {
		return referencedLetter;
	}

	public void setReferencedLetter(BoardLetter referencedLetter)
	{
		this.referencedLetter = referencedLetter;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		if (isTouchEnabled() && this.isEnabled) {
			if (containsCoord(x, y)) {
				isHovering = true;
				return true;
			}

			// A touch outside an enabled tile clears hover.
			isHovering = false;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (isTouchEnabled() && this.isEnabled) {
			if (containsCoord(x, y)) {
				SoundManager soundManager = ((WordRegress)Gdx.app.getApplicationListener()).getSoundManager();
				soundManager.play(SoundManager.InwordsSound.LETTER_CLICK);
				// The enlarged view stays for 0.2 of dt's units after release.
				fadeHover(0.2f);
				fireListeners();		
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		if (isTouchEnabled() && this.isEnabled) {
			if (containsCoord(x, y)) {
				isHovering = true;
				return true;
			}
			isHovering = false;
		}
		return false;
	}

	public void setInActiveRow(boolean isActiveRow) {
		isInActiveRow = isActiveRow;
	}

	public boolean isFlatViz() {
		return isFlatViz;
	}

	public boolean isLetterSwapped() {
		return isLetterSwapped;
	}

	public void setLetterSwapped(boolean isLetterSwapped) {
		this.isLetterSwapped = isLetterSwapped;
	}

	// current color set based on multiplier,
	public void determineMultiplierColor() {
		// Called by the constructor but not by setLetter, so after setLetter this must be called
		// for the colour to match the new multiplier.
		Multiplier m = letter.getMultiplier();
		if (m == Multiplier.DL) {
			r = 19;
			g = 169; 
			b = 8;
		
		} else if (m == Multiplier.TL) {
			r = 104;
			g = 200;
			b = 230;

		} else if (m == Multiplier.DW) {
			r = 253;
			g = 201;
			b = 4;

		} else if (m == Multiplier.TW) {
			r = 219;
			g = 25;
			b = 25;

		} else {
			// The grey covers NONE and any multiplier not listed above.
			r = 140;
			g = 140;
			b = 140;
		}
	}
	
	class Point {
		public int x;
		public int y;
		public Point(int x, int y) {
			this.x = x;
			this.y = y;
		}
		
		public int getX() {
			return x;
		}
		public void setX(int x) {
			this.x = x;
		}
		public int getY() {
			return y;
		}
		public void setY(int y) {
			this.y = y;
		}
		
		
	}
}
