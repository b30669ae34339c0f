/*
 * Reads three ints in body order: remaining gems, bought gold and bonus gold. The getters return
 * them unchanged, so adding gold and extraGold together is left to the caller.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 功能为：用宝石购买金币--成功
 * Body结构为：gems(剩余宝石), gold(购得金币), extraGold(赠送金币)
 */
public class BuyResult extends Packet {
	private int gems;

	private int gold;

	private int extraGold;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.gems = reader.readInt();
		this.gold = reader.readInt();
		this.extraGold = reader.readInt();
	}

	public final int getGems() {
		return gems;
	}

	public final int getGold() {
		return gold;
	}

	public final int getExtraGold() {
		return extraGold;
	}
}
