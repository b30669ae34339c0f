/*
 * Decodes the reply to an add-fan request into the user id, the fan id and a one-byte result code,
 * and reports success only when that code is 0.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：添加粉丝为好友--结果
 * 响应消息的Body结构为：
 * userId, fansId, resultCode
 * resultCode为0表示成功
 */
public class AddFansResult extends Packet {
	private int userId;

	private int fansId;
	
	/**
	 * Starts at 1, so isSuccess is false until parse has read a real code.
	 */
	private byte resultCode = 1;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.userId = reader.readInt();
		this.fansId = reader.readInt();
		this.resultCode = reader.readByte();
	}

	/**
	 * @return the isSuccess
	 */
	public final boolean isSuccess() {
		return resultCode == 0;
	}

	
}
