package com.evteza.GoldenFlower;

import com.fenberix.live.sdk.gift.protocol.GiftInfo;

/**
 * A gift purchase waiting for the hall's reply: the gift and how many.
 */
public final class GiftOrder {
	private final GiftInfo giftInfo;
	private final int count;

	public GiftOrder(GiftInfo giftInfo, int count) {
		this.giftInfo = giftInfo;
		this.count = count;
	}

	public GiftInfo getGiftInfo() {
		return giftInfo;
	}

	public int getCount() {
		return count;
	}
}
