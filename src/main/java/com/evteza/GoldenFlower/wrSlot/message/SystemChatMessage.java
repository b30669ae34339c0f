/*
 * Decodes a chat line: the sender name from a 32-wide field, then an int length and that much
 * text.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 信息广播 (a chat line). Body: sender nickname (32), text length, text.
 */
public final class SystemChatMessage extends Packet {
	private String senderName;
	private String text;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		senderName = reader.readString(32);
		// The length is read before readString runs, so it is consumed ahead of the text it
		// measures.
		text = reader.readString(reader.readInt());
	}

	public final String getSenderName() {
		return senderName;
	}

	public final String getText() {
		return text;
	}
}
