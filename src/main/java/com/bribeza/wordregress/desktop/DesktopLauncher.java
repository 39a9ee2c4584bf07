/*
 * Starts the game in a 480 by 800 desktop window, giving it a desktop communication manager that
 * keeps saved data under the user's home.
 */
package com.bribeza.wordregress.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.bribeza.wordregress.WordRegress;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Inwords");
		config.setWindowedMode(480, 800);
		new Lwjgl3Application(new WordRegress(new DesktopCommunicationManager()), config);
	}
}
