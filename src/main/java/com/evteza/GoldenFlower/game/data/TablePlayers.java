/*
 * Parses the round's five seat records, in server seat order, into parallel arrays indexed by
 * server seat. Each record takes 41 bytes (4 + 32 + 4 + 1), 205 bytes in all, and every getter
 * takes a server seat from 0 to 4.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * The table's players (8102), sent at the start of every round. Body: five seats in server seat
 * order, each player id (int, 0 for an empty seat), nickname (32 bytes), chips (int) and in-game
 * flag (byte).
 */
public class TablePlayers extends Packet {
	public static final int ID = 8102;

	private int[] ids = new int[5];

	private String[] nickNames = new String[5];

	private int[] chips = new int[5];

	private boolean[] inGame = new boolean[5];

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		for (int i = 0; i < 5; i++) {
			this.ids[i] = reader.readInt();
			// The 32-byte nickname field is UTF-8 text that ends at the first zero byte.
			this.nickNames[i] = reader.readString(32);
			this.chips[i] = reader.readInt();
			this.inGame[i] = reader.readByte() != 0;
		}
	}

	public final int getId(int seat) {
		return this.ids[seat];
	}

	public final String getNickName(int seat) {
		return this.nickNames[seat];
	}

	public final int getChips(int seat) {
		return this.chips[seat];
	}

	public final boolean isInGame(int seat) {
		return this.inGame[seat];
	}
}
