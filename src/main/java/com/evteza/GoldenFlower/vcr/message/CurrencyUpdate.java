/*
 * Reads userId, gold and gems as three ints in that order. Because it carries a userId, a reader
 * can tell whose balances it holds.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：用户金币、宝石变动
 * Body结构为：userId, gold, gems
 */
public class CurrencyUpdate extends Packet {
	private int userId;

	private int gold;

	private int gems;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.userId = reader.readInt();
		this.gold = reader.readInt();
		this.gems = reader.readInt();
	}

	public final int getUserId() {
		return userId;
	}

	public final int getGold() {
		return gold;
	}

	public final int getGems() {
		return gems;
	}
}
