/*
 * Callback for the two outcomes of a popup: confirmed or cancelled.
 */
package com.bribeza.wordregress.entities.popups;

public interface IPopupListener {

	public void popupSuccess();
	
	public void popupCanceled();
}
