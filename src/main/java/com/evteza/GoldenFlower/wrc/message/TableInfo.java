/*
 * Parses message 7102, the whole table state, in one fixed order: phase, seconds, rounds left,
 * minimum asset, banker id and name (width 32), partner id, the dealer queue, four seat totals,
 * four own bets and coins. Phase, rounds left and queue length are single bytes; the rest are
 * four-byte ints, and a field read out of order shifts every later one.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.GoldenFlower.wrc.data.DealerEntry;
import com.evteza.net.Packet;

/**
 * The table's state, sent at each phase and after each bet or dealer change: phase (1 waiting, 2 bets, 3 show) and its seconds, the banker's rounds left, the dealer queue, the bet totals of the four seats and the player's own bets and coins.
 */
public final class TableInfo extends Packet {
	public static final int ID = 7102;
	private int state;
	private int seconds;
	private int remainingRounds;
	private int minAsset;
	private int bankerId;
	private String bankerName;
	private int partnerId;
	private DealerEntry[] queue;
	private int[] areaTotals = new int[4];
	private int[] selfBets = new int[4];
	private int coins;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		state = reader.readByte();
		seconds = reader.readInt();
		remainingRounds = reader.readByte();
		minAsset = reader.readInt();
		bankerId = reader.readInt();
		bankerName = reader.readString(32);
		partnerId = reader.readInt();
		// The queue length is the byte read just before the entries; a length of 0 gives an empty
		// array, not null.
		queue = new DealerEntry[reader.readByte()];
		for (int i = 0; i < queue.length; i++) {
			// Each entry is an id, a name of width 32 and a four-byte value, read left to right as
			// the arguments are evaluated.
			queue[i] = new DealerEntry(reader.readInt(), reader.readString(32), reader.readInt());
		}
		// Seat totals come before the player's own bets; both loops read exactly four ints, index
		// 0 to 3 for seats 1 to 4.
		for (int i = 0; i < 4; i++) {
			areaTotals[i] = reader.readInt();
		}
		for (int i = 0; i < 4; i++) {
			selfBets[i] = reader.readInt();
		}
		coins = reader.readInt();
	}

	public int getState() {
		return state;
	}

	public int getSeconds() {
		return seconds;
	}

	public int getRemainingRounds() {
		return remainingRounds;
	}

	public int getMinAsset() {
		return minAsset;
	}

	public int getBankerId() {
		return bankerId;
	}

	public String getBankerName() {
		return bankerName;
	}

	public int getPartnerId() {
		return partnerId;
	}

	public DealerEntry[] getQueue() {
		return queue;
	}

	public int[] getAreaTotals() {
		return areaTotals;
	}

	public int[] getSelfBets() {
		return selfBets;
	}

	public int getCoins() {
		return coins;
	}
}
