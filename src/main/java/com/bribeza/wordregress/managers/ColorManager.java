/*
 * Shared palette of libGDX Color values, each built by GL_Helper.convertRGB from red, green and
 * blue values plus an alpha; the fields are public, static and not final, so every screen reads
 * the same instances.
 */
package com.bribeza.wordregress.managers;

import com.badlogic.gdx.graphics.Color;
import com.bribeza.wordregress.GL_Helper;

public class ColorManager {

	public static Color primary = GL_Helper.convertRGB(51, 59, 70, 1);
	public static Color secondary = GL_Helper.convertRGB(247, 144, 43, 1);
	public static Color tertiary = GL_Helper.convertRGB(135, 135, 135, 1);
	
	public static Color lightBlue = GL_Helper.convertRGB(40, 146, 185, 1);
	
	public static Color white = GL_Helper.convertRGB(255, 255, 255, 1);
	/**
	 * transparent and grey are the two ends of the drop-shadow gradient that the achievements
	 * screen draws under its logo.
	 */
	public static Color transparent = GL_Helper.convertRGB(255, 255, 255, 0);
	public static Color grey = GL_Helper.convertRGB(0, 0, 0, .2f);
	public static Color super_black = GL_Helper.convertRGB(0, 0, 0, 1f);
	
}
