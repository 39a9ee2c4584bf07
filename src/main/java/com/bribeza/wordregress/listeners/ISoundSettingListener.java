/*
 * Callback with no arguments, fired when the sound setting is selected.
 */
package com.bribeza.wordregress.listeners;

public interface ISoundSettingListener {

	void soundSettingSelected();
	
}
