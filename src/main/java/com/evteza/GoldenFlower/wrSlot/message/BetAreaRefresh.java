/*
 * Decodes a bet-area update into four ints held for their getters.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 下注区域刷新. Body: area flag, area total, own chips on the area, own score.
 */
public final class BetAreaRefresh extends Packet {
	private int areaFlag;
	private int areaTotal;
	private int areaChips;
	private int score;

	@Override
	public final void parse(byte[] data) {
		// The reads must follow the body order; swapping two would silently mix up totals, chips
		// and score.
		ByteReader reader = new ByteReader(data);
		areaFlag = reader.readInt();
		areaTotal = reader.readInt();
		areaChips = reader.readInt();
		score = reader.readInt();
	}

	public final int getAreaFlag() {
		return areaFlag;
	}

	public final int getAreaTotal() {
		return areaTotal;
	}

	public final int getAreaChips() {
		return areaChips;
	}

	public final int getScore() {
		return score;
	}
}
