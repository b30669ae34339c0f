/*
 * Reads three ints and returns them as one seat array for VcrNetManager, which passes them to the
 * bet manager's addGold.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class RoomPushNotify extends Packet {
	private int seat1;
	private int seat2;
	private int seat3;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.seat1 = reader.readInt();
		this.seat2 = reader.readInt();
		this.seat3 = reader.readInt();
	}

	/**
	 * @return the seats
	 */
	public final int[] getSeats() {
		// Builds a new array on each call, in the order seat1, seat2, seat3, so callers can change
		// it freely.
		return new int[] { this.seat1, this.seat2, this.seat3 };
	}
	
}
