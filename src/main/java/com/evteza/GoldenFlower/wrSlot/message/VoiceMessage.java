/*
 * Encodes and decodes a voice message in one layout: user id, a 32-wide nickname field, a length,
 * then the data. toBytes writes the fields in the order parse reads them, so one class serves both
 * directions.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 语音聊天消息, the same body both ways: userId, nickname (32), data length, data (UTF-8).
 */
public final class VoiceMessage extends Packet {
	private int userId;
	private String nickname;
	private String data;
	/**
	 * Set only by parse; on an outgoing message built with setters it stays 0, since toBytes
	 * computes the length itself.
	 */
	private int length;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public final void setData(String data) {
		this.data = data;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Encoding first gives the byte count for the prefix; any non-ASCII character adds
			// more than one byte.
			byte[] bytes = data.getBytes("UTF-8");
			out.write(ByteUtils.int2Bytes(userId, 4));
			out.write(ByteReader.toFixedBytes(nickname, 32));
			out.write(ByteUtils.int2Bytes(bytes.length, 4));
			out.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	@Override
	public final void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		userId = reader.readInt();
		nickname = reader.readString(32);
		length = reader.readInt();
		data = reader.readString(length);
	}

	public final int getSenderId() {
		return userId;
	}

	public final String getSenderName() {
		return nickname;
	}

	public final String getData() {
		return data;
	}

	public final int getLength() {
		return length;
	}
}
