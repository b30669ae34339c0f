package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * A voice someone at the table recorded: the sender and the voice's bytes.
 */
public final class VoiceNotify extends Packet {
	public static final int ID = 7111;
	private int userId;
	private byte[] voice;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		userId = reader.readInt();
		voice = reader.readBytes(reader.readInt());
	}

	public int getUserId() {
		return userId;
	}

	public byte[] getVoice() {
		return voice;
	}
}
