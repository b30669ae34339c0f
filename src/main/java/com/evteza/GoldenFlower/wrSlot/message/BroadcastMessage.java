/*
 * Decodes a broadcast into type, user id and text.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 系统广播. Body: type (1, 3 or 4), userId, text length, text.
 */
public final class BroadcastMessage extends Packet {
	private int type;
	private int userId;
	private String text;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		type = reader.readInt();
		userId = reader.readInt();
		// The length argument is read before readString runs, so it is taken from the body ahead
		// of the text it measures.
		text = reader.readString(reader.readInt());
	}

	public final int getType() {
		return type;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getText() {
		return text;
	}
}
