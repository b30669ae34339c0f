/*
 * Decodes a chat ban notice: the banned user's id, then the day count, two ints read in that
 * order.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 禁言通知. Body: userId, days (0 for ever).
 */
public final class ChatBanMessage extends Packet {
	private int userId;
	private int days;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		userId = reader.readInt();
		days = reader.readInt();
	}

	public final int getUserId() {
		return userId;
	}

	public final int getDays() {
		return days;
	}
}
