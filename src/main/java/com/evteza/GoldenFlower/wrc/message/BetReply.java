package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to BetRequest: result 0 taken, 1 under the minimum bet, 2 too few coins, 3 the seat is full; the seat, the amount and the coins left.
 */
public final class BetReply extends Packet {
	public static final int ID = 7105;
	private int result;
	private int area;
	private int amount;
	private int coins;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		result = reader.readByte();
		area = reader.readByte();
		amount = reader.readInt();
		coins = reader.readInt();
	}

	public int getResult() {
		return result;
	}

	public int getArea() {
		return area;
	}

	public int getAmount() {
		return amount;
	}

	public int getCoins() {
		return coins;
	}
}
