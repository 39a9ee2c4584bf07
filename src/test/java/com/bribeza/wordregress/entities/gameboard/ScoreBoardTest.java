/*
 * On a started headless game, checks that the score board's counting display ends on the sum of
 * points added while it was still counting, and that a two-unit game timer countdown finishes in
 * under 2050 ms.
 */
package com.bribeza.wordregress.entities.gameboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bribeza.wordregress.TestGame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ScoreBoardTest {

	private TestGame game;

	@Before
	public void startGame() {
		game = TestGame.start(".inwords-test-" + System.nanoTime());
	}

	@After
	public void deleteSavedData() {
		game.deleteSavedData();
	}

	@Test
	public void pointsAddedWhileTheScoreCountsUpEndAtTheTrueScore() throws InterruptedException {
		ScoreBoard scoreBoard = new ScoreBoard(TestGame.HEIGHT);
		scoreBoard.addPoints(100);
		Thread.sleep(300);
		// Added while the first 100 is still counting up.
		scoreBoard.addPoints(50);
		long end = System.currentTimeMillis() + 10000;
		// Polls for up to 10 s, then waits 100 ms more so an overshoot past 150 would show.
		while (scoreBoard.getScore() != 150 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		assertEquals(150, scoreBoard.getScore());
	}

	@Test
	public void theClockRunsInRealTime() throws InterruptedException {
		GameTimer timer = new GameTimer();
		long start = System.currentTimeMillis();
		timer.startTimer(2, 0);
		// The timer counts on its own thread; join waits for it to end.
		timer.counter.join();
		long took = System.currentTimeMillis() - start;
		assertTrue("2 s took " + took + " ms", took < 2050);
	}
}
