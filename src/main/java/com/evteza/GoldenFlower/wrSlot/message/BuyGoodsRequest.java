package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 购买金币请求包. Body: userId, goodsId, sessionId.
 */
public final class BuyGoodsRequest extends Packet {
	private int userId;
	private int goodsId;
	private int sessionId;

	public final void setUserId(int userId) {
		this.userId = userId;
	}

	public final void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}

	public final void setSessionId(int sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		try {
			b.write(ByteUtils.int2Bytes(userId, 4));
			b.write(ByteUtils.int2Bytes(goodsId, 4));
			b.write(ByteUtils.int2Bytes(sessionId, 4));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b.toByteArray();
	}
}
