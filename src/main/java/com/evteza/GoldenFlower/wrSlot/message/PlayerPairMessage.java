/*
 * Decodes a pairing notice: an owner id, then two player records, each a string read with length
 * 32 followed by an int score. They are read strictly in that order into two PairPlayer objects
 * that are created once and refilled on every parse.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class PlayerPairMessage extends Packet {

	private int ownerId;
	private PairPlayer firstPlayer = new PairPlayer();
	private PairPlayer secondPlayer = new PairPlayer();

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		ownerId = reader.readInt();

		String firstName = reader.readString(32);
		int firstScore = reader.readInt();
		firstPlayer.setInfo(firstName, firstScore);

		String secondName = reader.readString(32);
		int secondScore = reader.readInt();
		secondPlayer.setInfo(secondName, secondScore);
	}

	public final int getOwnerId() {
		return ownerId;
	}

	public final PairPlayer getFirstPlayer() {
		return firstPlayer;
	}

	public final PairPlayer getSecondPlayer() {
		return secondPlayer;
	}

}
