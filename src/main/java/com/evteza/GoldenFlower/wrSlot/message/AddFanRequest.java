/*
 * Encodes an add-fan request as two 4-byte ints, user then fan, eight bytes in all.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 添加粉丝为好友请求. Body: userId, fanId.
 */
public final class AddFanRequest extends Packet {
	private int userId;
	private int fanId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setFanId(int fanId) {
		this.fanId = fanId;
	}

	@Override
	public final byte[] toBytes() {
		// IOException is caught only because write(byte[]) is declared to throw it; ids left unset
		// go out as 0.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			out.write(ByteUtils.int2Bytes(userId, 4));
			out.write(ByteUtils.int2Bytes(fanId, 4));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
