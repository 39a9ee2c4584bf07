/*
 * Callback that receives the clicked Button, so one handler can serve several buttons.
 */
package com.bribeza.wordregress.listeners;

import com.bribeza.wordregress.entities.Button;

public interface IButtonListener {

	void buttonClicked(Button button);
	
}
