/*
 * parse reads only the body's first byte into errorCode; any bytes after it are left unread.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：用宝石购买金币--失败
 * Body结构为：errorCode(byte)
 */
public class BuyError extends Packet {
	private byte errorCode;

	@Override
	public final void parse(byte[] data) {
		this.errorCode = new ByteReader(data).readByte();
	}

	public final byte getErrorCode() {
		return errorCode;
	}
}
