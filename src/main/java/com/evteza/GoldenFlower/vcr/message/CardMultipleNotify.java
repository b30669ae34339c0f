/*
 * Reads a single int from the body and exposes it as the card-type multiple.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class CardMultipleNotify extends Packet {
	private int multiple;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// Only the first int is read, and any bytes after it are ignored.
		this.multiple = reader.readInt();
	}

	/**
	 * @return the multiple
	 */
	public final int getMultiple() {
		return multiple;
	}

}
