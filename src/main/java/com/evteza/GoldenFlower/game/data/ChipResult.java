/*
 * Parses the catch result with ByteReader, reading the 18-byte body in order; if the body is
 * shorter, the fields past its end are left as zeros.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Catch result (8104). Body: result (int, 1 when the winner cheated and was caught), five cheater
 * flags and five grabber flags by server seat, then the local player's win (int).
 */
public class ChipResult extends Packet {
	public static final int ID = 8104;

	private int result;

	private byte[] cheaters;

	private byte[] grabbers;

	private int win;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.result = reader.readInt();
		// Both flag arrays are indexed by server seat, and SeatMapper.toLocalSeat turns an index
		// into a local seat.
		this.cheaters = reader.readBytes(5);
		this.grabbers = reader.readBytes(5);
		this.win = reader.readInt();
	}

	public final int getResult() {
		return this.result;
	}

	public final byte[] getCheaters() {
		return this.cheaters;
	}

	public final byte[] getGrabbers() {
		return this.grabbers;
	}

	public final int getWin() {
		return this.win;
	}
}
