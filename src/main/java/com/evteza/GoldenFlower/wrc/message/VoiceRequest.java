/*
 * Encodes message 7006 as a four-byte length, then the raw voice bytes; an empty array gives a
 * four-byte body holding length 0.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Sends a recorded voice to the table: its length and its bytes.
 */
public final class VoiceRequest extends Packet {
	public static final int ID = 7006;
	private byte[] voice;

	public VoiceRequest(byte[] voice) {
		setMessageId(ID);
		this.voice = voice;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteUtils.int2Bytes(voice.length, 4), 0, 4);
		out.write(voice, 0, voice.length);
		return out.toByteArray();
	}
}
