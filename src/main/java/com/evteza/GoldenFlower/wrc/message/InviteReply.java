/*
 * Parses message 7110, whose body is one string field of width 96 holding the text to show.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to InviteRequest: the text to show (invited, or why not).
 */
public final class InviteReply extends Packet {
	public static final int ID = 7110;
	private String text;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		text = reader.readString(96);
	}

	public String getText() {
		return text;
	}
}
