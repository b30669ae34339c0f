/*
 * Holds one player's name and score; both stay null and 0 until setInfo, which sets them together.
 */
package com.evteza.GoldenFlower.wrSlot.message;

/**
 * One of the two players of a 6201 pair: name and prize.
 */
public final class PairPlayer {
	private String name;
	private int score;

	public final void setInfo(String name, int score) {
		this.name = name;
		this.score = score;
	}

	public final String getName() {
		return name;
	}

	public final int getScore() {
		return score;
	}
}
