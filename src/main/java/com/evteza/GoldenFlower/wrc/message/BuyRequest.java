/*
 * Writes a one-byte body naming the coin package to buy.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Buys coin package 1, 2 or 3 with gems.
 */
public final class BuyRequest extends Packet {
	public static final int ID = 7004;
	private int packageId;

	public BuyRequest(int packageId) {
		setMessageId(ID);
		this.packageId = packageId;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteUtils.int2Bytes(packageId, 1), 0, 1);
		return out.toByteArray();
	}
}
