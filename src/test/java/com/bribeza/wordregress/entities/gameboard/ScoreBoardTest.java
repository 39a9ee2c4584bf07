package com.bribeza.wordregress.entities.gameboard;

import static org.junit.Assert.assertEquals;

import com.bribeza.wordregress.TestGame;

import org.junit.Test;

public class ScoreBoardTest {

	@Test
	public void pointsAddedWhileTheScoreCountsUpEndAtTheTrueScore() throws InterruptedException {
		TestGame game = TestGame.start(".inwords-test-" + System.nanoTime());
		ScoreBoard scoreBoard = new ScoreBoard(TestGame.HEIGHT);
		scoreBoard.addPoints(100);
		Thread.sleep(300);
		scoreBoard.addPoints(50);
		long end = System.currentTimeMillis() + 10000;
		while (scoreBoard.getScore() != 150 && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		Thread.sleep(100);
		assertEquals(150, scoreBoard.getScore());
		game.deleteSavedData();
	}
}
