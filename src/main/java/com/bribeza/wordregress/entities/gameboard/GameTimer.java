/*
 * Counts down a game clock on a background thread and turns the remaining milliseconds into an
 * "m:ss" string and a colour for drawing. startTimer records the granted seconds and starts a
 * Counter thread. That thread counts down, formats each value through setTime, and turns red and
 * ticks inside the warning window. It then hands timeFinished to the listeners on the application
 * thread. addTime extends a running count.
 */
package com.bribeza.wordregress.entities.gameboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.bribeza.wordregress.GL_Helper;
import com.bribeza.wordregress.WordRegress;
import com.bribeza.wordregress.listeners.IGameTimerListener;
import com.bribeza.wordregress.managers.SoundManager;

import java.util.ArrayList;
import java.util.List;

public class GameTimer {

	private Color color = GL_Helper.convertRGB(230, 230, 230, 1);
	private String time = "0:00";
	boolean isRunning = false;
	/**
	 * addListener skips duplicates, so each listener gets timeFinished once per countdown.
	 */
	private List<IGameTimerListener> listeners = new ArrayList<IGameTimerListener>();
	/**
	 * Sums the seconds granted by startTimer and addTime since resetTimePlayed, not the seconds
	 * actually elapsed.
	 */
	private int timePlayed = 0;

	public GameTimer(){
		// Shows the starting value before any countdown runs; with INITIAL_TIME of 120 it reads
		// "2:00".
		setTime(ScoreBoard.INITIAL_TIME * 1000);
	}

	public void addListener(IGameTimerListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public Counter counter;

	public void startTimer(int seconds, int warningMark) {
		timePlayed += seconds;
		setTime(seconds * 1000);
		counter = new Counter(seconds, warningMark);
		counter.start();
	}

	public String getTime() {
		return time;
	}
	
	public Color getColor(){
		return color;
	}
	
	int curMin = 0;
	int curSecond = 0;
	/**
	 * Takes milliseconds and drops the remainder: 65999 becomes 65 s, which is 1 minute 5 seconds,
	 * shown as "1:05". A render is requested only when the shown minute or second changes.
	 */
	public void setTime(int time) {
		time = time / 1000;
		int minutes = time / 60;

		int seconds = time - (minutes * 60);
		if (seconds < 0)
			seconds = 0;
		String min = minutes + "";
		String sec = seconds + "";
		if (sec.length() == 1)
			sec = "0" + sec;
		if(curMin != minutes || curSecond != seconds){
			Gdx.graphics.requestRendering();
			curMin = minutes;
			curSecond = seconds;
		}
		this.time = (min.equals("") ? "0:" : min + ":")
				+ (sec.equals("") ? "0" : sec);

	}

	public boolean isRunning() {
		return isRunning;
	}

	/**
	 * counter is assigned only in startTimer, so this must come after it; the lock matches the
	 * Counter's decrement.
	 */
	public synchronized void addTime(int seconds) {
		timePlayed += seconds;
		counter.addTime(seconds);
	}
	
	public int getTimePlayed(){
		return timePlayed;
	}
	
	public void resetTimePlayed(){
		timePlayed = 0;
	}
	
	public void setColor(Color c){
		this.color = c;
	}
	public class Counter extends Thread {

		private int seconds;
		private int warningSecondMark;
		private int remainingMillis = 0;
		private boolean warningMode = false;
		
		public Counter(int seconds, int warningSecondMark) {
			this.seconds = seconds;
			this.warningSecondMark = warningSecondMark;
		}

		@Override
		public void run() {
			double warningMarkCount = this.warningSecondMark * 1000;
			int count = seconds * 1000;
			warningMode = false;
			isRunning = true;
			remainingMillis = count;
			long start = System.currentTimeMillis();
			int countedMillis = 0;
			// Runs down through zero, ending once remainingMillis reaches -1.
			while(remainingMillis >= 0) {
				if (!warningMode && remainingMillis <= warningMarkCount) {
					color = GL_Helper.convertRGB(213, 46, 46, 1);
					warningMode = true;
				}
				try {
					// sleep only while the count is ahead of the clock
					if (countedMillis >= System.currentTimeMillis() - start)
						Thread.sleep(1);
					// Ticks once at each whole second from 10 down to 1 in warning mode; exact
					// matches work because the count moves one millisecond at a time.
					if(warningMode && (remainingMillis == 1000 || remainingMillis == 2000
							|| remainingMillis == 3000 || remainingMillis == 4000 || remainingMillis == 5000
							|| remainingMillis == 6000 || remainingMillis == 7000 || remainingMillis == 8000
							|| remainingMillis == 9000 || remainingMillis == 10000))
						((WordRegress) Gdx.app.getApplicationListener()).getSoundManager().play(SoundManager.InwordsSound.TIMER);
					setTime(remainingMillis);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				synchronized (GameTimer.this) {
					remainingMillis--;
				}
				countedMillis++;
			}
			isRunning = false;
			
			// Listeners run on the application thread through postRunnable, not on this counter
			// thread.
			Gdx.app.postRunnable(new Runnable() {

				@Override
				public void run() {
					for (IGameTimerListener listener : listeners)
						listener.timeFinished();
				}
			});
		}
		
		/**
		 * With a 10 s mark, 4000 ms plus 7 s gives 11 s, so the normal colour returns; plus 5 s
		 * gives 9 s and the display stays red.
		 */
		public void addTime(int seconds){
			remainingMillis += seconds * 1000;
			if(remainingMillis / 1000 >= warningSecondMark){
				warningMode = false;
				color = GL_Helper.convertRGB(230, 230, 230, 1);
			}
		}
	}

}
