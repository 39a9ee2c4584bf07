/*
 * Operating systems a communication manager can report; the desktop manager reports Desktop.
 */
package com.bribeza.wordregress.settings;

public enum OS {
	Android, Windows, Desktop
}
