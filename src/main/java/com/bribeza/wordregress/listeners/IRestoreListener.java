/*
 * Callback with no arguments, fired when restore is chosen.
 */
package com.bribeza.wordregress.listeners;

public interface IRestoreListener {

	public void restoreSelected();
	
}
