/*
 * Encodes a purchase request: user id and goods id as 4-byte ints, then the session id in a fixed
 * 32-wide field, so the body length does not change with the session text.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 购买金币请求包. Body: userId, goodsId, sessionId at width 32.
 */
public final class BuyGoodsRequest extends Packet {
	private int userId;
	private int goodsId;
	private String sessionId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Set all three values before toBytes; the two ids default to 0.
			out.write(ByteUtils.int2Bytes(userId, 4));
			out.write(ByteUtils.int2Bytes(goodsId, 4));
			out.write(ByteReader.toFixedBytes(sessionId, 32));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}
}
