/*
 * Parses the 8-byte friend-added body into the player id and the status. ByteReader reads each as
 * a 4-byte big-endian int, and any missing bytes read as 0.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Friend added (8105). Body: player id (int, 0 for the local player's own add), status (int).
 */
public class FriendAdded extends Packet {
	public static final int ID = 8105;

	private int playerId;

	private int status;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.playerId = reader.readInt();
		this.status = reader.readInt();
	}

	public final int getPlayerId() {
		return this.playerId;
	}

	public final int getStatus() {
		return this.status;
	}
}
