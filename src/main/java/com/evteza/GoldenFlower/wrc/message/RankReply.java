/*
 * Parses message 7104: four single-byte ranks, then four four-byte scores, then the player's own
 * win and coins. Index 0 to 3 of getRank and getScores stands for seats 1 to 4; getScores returns
 * the array parse filled, so a caller's changes to it show in later calls.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * The show: for seats 1 to 4 the odds paid on them and the net coins of all their bets, then the player's own result and coins.
 */
public final class RankReply extends Packet {
	public static final int ID = 7104;
	private byte[] ranks;
	private int[] scores = new int[4];
	private int selfWin;
	private int coins;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		ranks = reader.readBytes(4);
		for (int i = 0; i < 4; i++) {
			scores[i] = reader.readInt();
		}
		selfWin = reader.readInt();
		coins = reader.readInt();
	}

	public byte getRank(int index) {
		return ranks[index];
	}

	public int[] getScores() {
		return scores;
	}

	public int getSelfWin() {
		return selfWin;
	}

	public int getCoins() {
		return coins;
	}
}
