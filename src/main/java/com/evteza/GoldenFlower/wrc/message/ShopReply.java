/*
 * Parses message 7107 in a fixed order: a one-byte result, then four four-byte ints for coins
 * bought, bonus coins, gems left and total coins.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to BuyRequest: result 0 bought, the coins and bonus coins got, the gems and coins left.
 */
public final class ShopReply extends Packet {
	public static final int ID = 7107;
	private int result;
	private int coins;
	private int bonusCoins;
	private int gems;
	private int totalCoins;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		// Only this byte tells success (0); the four values after it are read whatever it holds.
		result = reader.readByte();
		coins = reader.readInt();
		bonusCoins = reader.readInt();
		gems = reader.readInt();
		totalCoins = reader.readInt();
	}

	public int getResult() {
		return result;
	}

	public int getCoins() {
		return coins;
	}

	public int getBonusCoins() {
		return bonusCoins;
	}

	public int getGems() {
		return gems;
	}

	public int getTotalCoins() {
		return totalCoins;
	}
}
