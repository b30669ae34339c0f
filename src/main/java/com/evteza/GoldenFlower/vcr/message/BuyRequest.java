/*
 * Serializes three fields, each through ByteUtils.int2Bytes with size 2, in the order userId,
 * roomId, goodsId, which must match the body layout above.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 功能为：用宝石购买金币--请求
 * 请求消息body结构为：
 * userId, roomId, goodsId
 */
public class BuyRequest extends Packet {
	private int userId;

	private int roomId;

	private int goodsId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public final void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			outStream.write(ByteUtils.int2Bytes(this.userId, 2));
			outStream.write(ByteUtils.int2Bytes(this.roomId, 2));
			outStream.write(ByteUtils.int2Bytes(this.goodsId, 2));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return outStream.toByteArray();
	}
}
