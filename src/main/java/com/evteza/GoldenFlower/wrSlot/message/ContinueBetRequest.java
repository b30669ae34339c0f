/*
 * Builds an outgoing body from the user id followed by every entry of the bets array, each
 * converted by ByteUtils.int2Bytes with the same second argument, 2. Both setters must run before
 * toBytes.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 连押请求包
 */
public final class ContinueBetRequest extends Packet {

	private int userId = 0;
	private int[] bets;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setBets(int[] bets) {
		this.bets = bets;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(userId, 2));
			for(int i = 0; i < bets.length; ++i) {
				out.write(ByteUtils.int2Bytes(bets[i], 2));
			}
		} catch (IOException e) {
			// The catch exists because OutputStream.write(byte[]) declares IOException. Whatever
			// was already written is still returned.
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
