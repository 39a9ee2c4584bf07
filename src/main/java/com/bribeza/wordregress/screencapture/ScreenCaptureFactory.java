package com.bribeza.wordregress.screencapture;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.bribeza.wordregress.managers.ICommunicationManger;

public class ScreenCaptureFactory {

	/**
	 * Writes that part of the frame buffer as a PNG into the screen capture location.
	 * @return the path of the PNG
	 */
	public static String saveScreenshot(ICommunicationManger communicationManger, int x, int y, int width, int height) {
		Pixmap pixmap = Pixmap.createFromFrameBuffer(x, y, width, height);
		FileHandle file = Gdx.files.absolute(communicationManger.getScreenCaptureLocation())
				.child("inwords-" + System.currentTimeMillis() + ".png");
		PixmapIO.writePNG(file, pixmap, -1, true);
		pixmap.dispose();
		return file.path();
	}
}
