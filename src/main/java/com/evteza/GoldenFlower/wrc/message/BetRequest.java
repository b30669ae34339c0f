/*
 * Writes a bet body of one byte for the seat and four bytes for the amount, five bytes in all.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Bets an amount of coins on one of the four seats (1 to 4).
 */
public final class BetRequest extends Packet {
	public static final int ID = 7002;
	private int area;
	private int amount;

	public BetRequest(int area, int amount) {
		setMessageId(ID);
		this.area = area;
		this.amount = amount;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Widths and order must match what the server reads, so the seat has to fit in a single
		// byte.
		out.write(ByteUtils.int2Bytes(area, 1), 0, 1);
		out.write(ByteUtils.int2Bytes(amount, 4), 0, 4);
		return out.toByteArray();
	}
}
