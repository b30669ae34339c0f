/*
 * Builds the one-byte body of message 7003; the id is set in the constructor, so the packet is
 * ready for Connection to frame.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Applies for the dealer seat (apply true) or cancels the application or the seat.
 */
public final class DealerRequest extends Packet {
	public static final int ID = 7003;
	private boolean apply;

	public DealerRequest(boolean apply) {
		setMessageId(ID);
		this.apply = apply;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Writes exactly one byte: 1 when applying, 0 when cancelling.
		out.write(ByteUtils.int2Bytes(apply ? 1 : 0, 1), 0, 1);
		return out.toByteArray();
	}
}
