/*
 * Parses the 13-byte grab start body with ByteReader, reading the target seat, the fee percent and
 * the five per-seat grab flags in order.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Grab start (8103). Body: target seat (int), fee percent (float bits, int), five grab flags by
 * server seat (0 not taking part, 1 may grab, above 1 taking part without the fee).
 */
public class GrabInfo extends Packet {
	public static final int ID = 8103;

	private int targetSeat;

	private float feePercent;

	private byte[] grabFlags;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.targetSeat = reader.readInt();
		// The second int holds the float's raw IEEE 754 bits, so Float.intBitsToFloat rebuilds the
		// value instead of converting the number.
		this.feePercent = Float.intBitsToFloat(reader.readInt());
		this.grabFlags = reader.readBytes(5);
	}

	public final int getTargetSeat() {
		return this.targetSeat;
	}

	public final float getFeePercent() {
		return this.feePercent;
	}

	public final byte[] getGrabFlags() {
		return this.grabFlags;
	}
}
