/*
 * Encodes a chat line as user id, a length prefix and the text.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 聊天请求包. Body: userId, text length, text (UTF-8).
 */
public final class ChatRequest extends Packet {
	private int userId;
	private String text;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setText(String text) {
		this.text = text;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// The prefix is the UTF-8 byte count, not the character count: café is four characters
			// but five bytes.
			byte[] bytes = text.getBytes("UTF-8");
			out.write(ByteUtils.int2Bytes(userId, 4));
			out.write(ByteUtils.int2Bytes(bytes.length, 4));
			out.write(bytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
