/*
 * Encodes a login as a 4-byte user id, the session id in 32 bytes, the version in 8 bytes and a
 * 4-byte online query id. The fixed widths keep every field at a constant offset.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 登陆请求包. Body: userId, sessionId at width 32, version at width 8, onlineQueryId.
 */
public final class LoginRequest extends Packet {
	private int userId;
	private String sessionId;
	private String version;
	private int onlineQueryId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final void setOnlineQueryId(int onlineQueryId) {
		this.onlineQueryId = onlineQueryId;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Call all four setters before toBytes; an unset int goes out as 0, and the write
			// order must match the body layout.
			out.write(ByteUtils.int2Bytes(userId, 4));
			out.write(ByteReader.toFixedBytes(sessionId, 32));
			out.write(ByteReader.toFixedBytes(version, 8));
			out.write(ByteUtils.int2Bytes(onlineQueryId, 4));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
