/*
 * Decodes a failed login: one int read from the start of the body and kept as the error code.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 登陆失败. Body: error code (100, 103 or another).
 */
public final class LoginFailReply extends Packet {
	private int errorCode;

	@Override
	public final void parse(byte[] data) {
		errorCode = new ByteReader(data).readInt();
	}

	public final int getErrorCode() {
		return errorCode;
	}
}
