// Stand-in for the live SDK's gift result reply model (the real SDK is not available).
package com.fenberix.live.sdk.interfaces.logic.model;

public class UserGiveGiftResp {
	private final String transactionId;
	private final String giftId;
	private final int count;

	public UserGiveGiftResp(String transactionId, String giftId, int count) {
		this.transactionId = transactionId;
		this.giftId = giftId;
		this.count = count;
	}

	@Override
	public String toString() {
		return "UserGiveGiftResp{transactionId=" + transactionId + ", giftId=" + giftId + ", count=" + count + "}";
	}
}
