/*
 * Decodes the coin total sent after a purchase, a single int read from the start of the body.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 购买金币刷新. Body: the new total score.
 */
public final class BuyGoodsRefresh extends Packet {
	private int totalScore;

	@Override
	public final void parse(byte[] data) {
		totalScore = new ByteReader(data).readInt();
	}

	public final int getTotalScore() {
		return totalScore;
	}
}
