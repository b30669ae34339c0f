/*
 * Reads the reply to an add-fan request as a single int.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 添加粉丝为好友结果. Body: result, 0 for success.
 */
public final class AddFanReply extends Packet {
	/**
	 * Defaults to 1, so a reply never parsed is not read as success.
	 */
	private int result = 1;

	@Override
	public final void parse(byte[] data) {
		result = new ByteReader(data).readInt();
	}

	public final int getResult() {
		return result;
	}
}
