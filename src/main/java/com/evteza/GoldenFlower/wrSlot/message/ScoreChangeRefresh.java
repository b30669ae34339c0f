/*
 * Decodes a coin change: user id, score and total score, three ints read in body order, so the id
 * tells whose balance the two numbers are.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 金币变动. Body: userId, score, total score.
 */
public final class ScoreChangeRefresh extends Packet {
	private int userId;
	private int score;
	private int totalScore;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		userId = reader.readInt();
		score = reader.readInt();
		totalScore = reader.readInt();
	}

	public final int getUserId() {
		return userId;
	}

	public final int getScore() {
		return score;
	}

	public final int getTotalScore() {
		return totalScore;
	}
}
