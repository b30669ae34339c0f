package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to InviteRequest: result 0 invited, and the text to show.
 */
public final class InviteReply extends Packet {
	public static final int ID = 7110;
	private int result;
	private String text;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		result = reader.readByte();
		text = reader.readString(96);
	}

	public int getResult() {
		return result;
	}

	public String getText() {
		return text;
	}
}
