/*
 * Holds the player's swap balance and the letters gathered toward the next free swap. A purchase
 * arrives as a product id string, which is mapped to a pack size and added to the balance. The
 * bank is then saved through the game's communication manager and every listener is told how many
 * swaps were added. Letters build up across rounds and turn into one swap each time they reach
 * 250. toFileContents writes both counters as key=value lines.
 */
package com.bribeza.wordregress.letterbank;

import com.badlogic.gdx.Gdx;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.listeners.ISwapsPurchasedListener;
import com.bribeza.wordregress.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class LetterBank {
	/**
	 * These product ids are what BuySwapsPopup passes to makePurchase, and swapsPurchased matches
	 * against them.
	 */
	public static final String PURCHASED_CHEAPEST_SWAPS = "com.bribeza.inwords.purchase.cheapest";
	public static final String PURCHASED_MOST_COMMON_SWAPS = "com.bribeza.inwords.purchase.mostcommon"; 
	public static final String PURCHASED_BEST_DEAL_SWAPS = "com.bribeza.inwords.purchase.bestdeal";
	
	public static final int CHEAPEST_SWAPS_VALUE = 5;
	public static final int MOST_COMMON_SWAPS_VALUE = 15;
	public static final int BEST_DEAL_SWAPS_VALUE = 50;
	
	public static final int LETTERS_TO_SWAP_VALUE = 250;
	
	public static final String SWAP_COUNT = "SWAP_COUNT";	
	public static final String LETTER_COUNT = "LETTER_COUNT";
	
	private int swapCount = 0;
	private int letterCount = 0;
	
	/**
	 * addListener checks contains first, so each listener is held at most once and is notified
	 * once per purchase.
	 */
	private List<ISwapsPurchasedListener> listeners = new ArrayList<ISwapsPurchasedListener>();
	
	public void addListener(ISwapsPurchasedListener listener) {
		if(!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(ISwapsPurchasedListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * **** *SWAP COUNT STUFF*** ****
	 */
	public int getSwapCount() {
		return swapCount;
	}
	
	public void setSwapCount(int swapCount) {
		this.swapCount = swapCount;
	}
	
	public void addSwaps(int count) {
		swapCount += count;
	}
	
	/**
	 * An id that matches none of the three leaves swaps at 0, yet the bank is still saved and the
	 * listeners are still called with 0. Saving comes before any listener is notified.
	 */
	public void swapsPurchased(String productId) {
		int swaps = 0;
		if(productId.equals(PURCHASED_CHEAPEST_SWAPS)){
			swaps = CHEAPEST_SWAPS_VALUE;
		} else if(productId.equals(PURCHASED_MOST_COMMON_SWAPS)) {
			swaps = MOST_COMMON_SWAPS_VALUE;
		} else if(productId.equals(PURCHASED_BEST_DEAL_SWAPS)) {
			swaps = BEST_DEAL_SWAPS_VALUE;
		}
		
		addSwaps(swaps);
		
		WordRegress game = (WordRegress)Gdx.app.getApplicationListener();
		game.communicationManger.saveLetterBank(this);
		
		for(ISwapsPurchasedListener listener:listeners) {
			listener.swapsPurchased(swaps);
		}
	}	
	
	/**
	 * **** *LETTER COUNT STUFF** ****
	 */	
	public int getLetterCount() {
		return letterCount;
	}
	
	public void setLetterCount(int letterCount) {
		this.letterCount = letterCount;
	}
	
	/**
	 * Adds the specified LetterCount and if crossing the threshold then
	 * it adds one to the swap count.
	 * @param roundLetterCount
	 * @return if a leter swap was acquired 
	 */
	public boolean addToLetterCount(int roundLetterCount) {
		letterCount += roundLetterCount;	
		boolean swapAcquired = false;
		if(letterCount >= LETTERS_TO_SWAP_VALUE) {
			WordRegress game = (WordRegress)Gdx.app.getApplicationListener();
			game.getSoundManager().play(SoundManager.InwordsSound.TALLY_ROUND);
			letterCount -= LETTERS_TO_SWAP_VALUE;
			swapCount++;
			swapAcquired = true;
		}
		
		return swapAcquired;
	}
	
	/**
	 * For example, with 12 letters and 3 swaps it returns "LETTER_COUNT=12\nSWAP_COUNT=3\n",
	 * letter count first.
	 */
	public String toFileContents() {
		StringBuffer sb = new StringBuffer();
		sb.append(LETTER_COUNT+"="+letterCount + "\n");
		sb.append(SWAP_COUNT+"="+swapCount + "\n");
		return sb.toString();
	}

}
