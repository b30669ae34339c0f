/*
 * Parses the 7-byte peek answer with ByteReader: a 4-byte player id, then three raw card bytes. A
 * card code of 14 means suit 1 and rank index 1, since 14 = 1 * 13 + 1.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Peek answer (8106). Body: the peeked player's id (int), then that player's three card codes
 * (0-51, suit times 13 plus rank).
 */
public class PeekResult extends Packet {
	public static final int ID = 8106;

	private int playerId;

	private byte[] cards;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.playerId = reader.readInt();
		this.cards = reader.readBytes(3);
	}

	public final int getPlayerId() {
		return this.playerId;
	}

	public final byte[] getCards() {
		return this.cards;
	}
}
