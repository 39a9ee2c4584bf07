/*
 * Callback with no arguments, fired when the vibration setting is selected.
 */
package com.bribeza.wordregress.listeners;

public interface IVibrationSettingListener {

	public void vibrationSettingSelected();
	
}
