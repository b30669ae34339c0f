/*
 * Builds the outgoing body for a request to add a fan as a friend. The caller sets both ids, and
 * toBytes writes the user id and then the fan id, each through ByteUtils.int2Bytes with argument
 * 2.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 功能为：添加粉丝为好友--请求
 * 请求消息body结构为：
 * userId, fansId
 */
public class AddFansRequest extends Packet {
	private int userId;

	private int fansId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	@Override
	public final byte[] toBytes() {
		// Both fields default to 0 when their setter was never called, and that 0 is then encoded
		// as is.
		int userId = this.userId; 
		int fansId = this.fansId;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			// The field order here is the body layout the receiver reads, so swapping these two
			// writes swaps the ids on the wire.
			outStream.write(ByteUtils.int2Bytes(userId, 2));
			outStream.write(ByteUtils.int2Bytes(fansId, 2));
		} catch (IOException e) {
			// The exception is printed, and the bytes written before it are still returned.
			e.printStackTrace();
		}
		return outStream.toByteArray();
	}

	/**
	 * @param fansId the fansId to set
	 */
	public final void setFansId(int fansId) {
		this.fansId = fansId;
	}
}
