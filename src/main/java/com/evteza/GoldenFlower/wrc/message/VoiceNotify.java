/*
 * Parses message 7111 as a four-byte length followed by that many voice bytes, the layout
 * VoiceRequest writes.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * A voice recorded at the table: its length and its bytes.
 */
public final class VoiceNotify extends Packet {
	public static final int ID = 7111;
	private byte[] voice;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		voice = reader.readBytes(reader.readInt());
	}

	public byte[] getVoice() {
		return voice;
	}
}
