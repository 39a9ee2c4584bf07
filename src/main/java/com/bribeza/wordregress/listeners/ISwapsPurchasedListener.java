/*
 * Callback that passes the number of swaps bought in a purchase.
 */
package com.bribeza.wordregress.listeners;

public interface ISwapsPurchasedListener {

	void swapsPurchased(int amount);
	
}
