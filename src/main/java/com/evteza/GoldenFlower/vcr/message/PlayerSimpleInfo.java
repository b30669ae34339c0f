/*
 * Filled through setters. getWinAmount returns the stored score unchanged, so the score and the
 * win amount are the same number here.
 */
package com.evteza.GoldenFlower.vcr.message;

/**
 * One player's name and round score from the settlement (4201).
 */
public class PlayerSimpleInfo {
	private String nickName;

	private int score;

	public final void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public final String getNickName() {
		return nickName;
	}

	public final void setScore(int score) {
		this.score = score;
	}

	public final int getWinAmount() {
		return score;
	}

	@Override
	public String toString() {
		return "PlayerSimpleInfo [nickName=" + nickName + ", score=" + score + "]";
	}
}
