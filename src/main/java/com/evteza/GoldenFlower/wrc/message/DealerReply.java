/*
 * Parses a two-byte body: the apply flag, then the result code.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to DealerRequest (apply 1 or cancel 0), or the server taking the seat back: result 0 done, 1 refused, 2 assets below the minimum, 3 taken off for lack of assets.
 */
public final class DealerReply extends Packet {
	public static final int ID = 7106;
	private int apply;
	private int result;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		apply = reader.readByte();
		result = reader.readByte();
	}

	public boolean isApply() {
		// Any value other than 1 counts as a cancellation.
		return apply == 1;
	}

	public int getResult() {
		return result;
	}
}
