/*
 * parse reads the fields in the body order given above, so the reads must keep that order.
 * areaBets is a fixed array of three that each parse overwrites.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：下注--结果
 * 响应消息的Body结构为：
 * chipIndex(byte), area(byte), amount, areaBet0, areaBet1, areaBet2, gold
 */
public class BetResult extends Packet {
	private byte chipIndex;

	private byte area;

	private int amount;

	private int[] areaBets = new int[3];

	private int gold;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.chipIndex = reader.readByte();
		this.area = reader.readByte();
		this.amount = reader.readInt();
		// Always reads three area totals, one each for area indexes 0 to 2.
		for (int i = 0; i < 3; i++)
			this.areaBets[i] = reader.readInt();
		this.gold = reader.readInt();
	}

	public final byte getChipIndex() {
		return chipIndex;
	}

	public final byte getArea() {
		return area;
	}

	public final int getAmount() {
		return amount;
	}

	/**
	 * Returns the internal array itself, so a caller that changes it also changes this packet's
	 * values.
	 */
	public final int[] getAreaBets() {
		return areaBets;
	}

	public final int getGold() {
		return gold;
	}
}
