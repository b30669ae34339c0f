/*
 * Encodes a bet as a 4-byte user id followed by a single flag byte, five bytes in all.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 下注请求包. Body: userId, then one byte: chip index in the high four bits, one-based area in
 * the low four bits (the same flag 6401 returns).
 */
public final class BetRequest extends Packet {
	private int userId;
	private byte bet;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setBet(byte bet) {
		this.bet = bet;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(userId, 4));
			// write(int) keeps the low eight bits, so the whole flag goes out; chip 1 on area
			// index 2 is (1 << 4) | 3 = 0x13.
			out.write(bet);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
