/*
 * Reads eight ints in sequence into a fixed eight-seat score array. The getter returns that same
 * array, so a later parse changes what callers already hold.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 各个座位的玩家积分情况
 */

public class PlayerScoresMessage extends Packet {

	private int[] playerScores = new int[8];

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		for(int i = 0; i < 8; ++i) {
			playerScores[i] = reader.readInt();
		}
	}

	public final int[] getPlayerScores() {
		return playerScores;
	}
}
