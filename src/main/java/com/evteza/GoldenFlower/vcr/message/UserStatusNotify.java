/*
 * parse takes the body's first byte as the status; this class gives its values no meaning.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：用户状态改变
 * Body结构为：status(byte)
 */
public class UserStatusNotify extends Packet {
	private byte status;

	@Override
	public final void parse(byte[] data) {
		this.status = new ByteReader(data).readByte();
	}

	public final byte getStatus() {
		return status;
	}
}
