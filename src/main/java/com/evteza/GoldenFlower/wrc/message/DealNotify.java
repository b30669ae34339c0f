/*
 * Parses a 20-byte deal body: five seats of three card bytes each, then five type bytes, one per
 * seat.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * The deal: three card codes for each of the five seats (seat 0 the banker) and each seat's card type 1 to 7.
 */
public final class DealNotify extends Packet {
	public static final int ID = 7103;
	/**
	 * Five rows for seats 0 to 4. parse fills them in seat order, banker first.
	 */
	private byte[][] cards = new byte[5][];
	private byte[] types;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		for (int i = 0; i < 5; i++) {
			cards[i] = reader.readBytes(3);
		}
		types = reader.readBytes(5);
	}

	public byte[][] getCards() {
		return cards;
	}

	public byte[] getTypes() {
		return types;
	}
}
