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
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			b.write(ByteUtils.int2Bytes(userId, 4));
			b.write(ByteReader.toFixedBytes(sessionId, 32));
			b.write(ByteReader.toFixedBytes(version, 8));
			b.write(ByteUtils.int2Bytes(onlineQueryId, 4));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b.toByteArray();
	}
}
