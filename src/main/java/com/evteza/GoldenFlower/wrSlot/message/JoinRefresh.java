/*
 * Decodes a join update: user id, result and status, three ints read in body order and held for
 * their getters; nothing is interpreted here.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 加入刷新. Body: userId, result, status.
 */
public final class JoinRefresh extends Packet {
	private int userId;
	private int result;
	private int status;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		userId = reader.readInt();
		result = reader.readInt();
		status = reader.readInt();
	}

	public final int getUserId() {
		return userId;
	}

	public final int getResult() {
		return result;
	}

	public final int getStatus() {
		return status;
	}
}
