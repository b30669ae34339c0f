// Stand-in for the live SDK's room gift notice model (the real SDK is not available).
package com.fenberix.live.sdk.interfaces.logic.model;

public class UserGiveGiftNotify {
	private String nickname;
	private Integer goodsItems;
	private String chatPicUrl;

	public UserGiveGiftNotify(String nickname, Integer goodsItems, String chatPicUrl) {
		this.nickname = nickname;
		this.goodsItems = goodsItems;
		this.chatPicUrl = chatPicUrl;
	}

	public String getNickname() {
		return nickname;
	}

	public Integer getGoodsItems() {
		return goodsItems;
	}

	public String getChatPicUrl() {
		return chatPicUrl;
	}

	@Override
	public String toString() {
		return "UserGiveGiftNotify{nickname=" + nickname + ", goodsItems=" + goodsItems + ", chatPicUrl=" + chatPicUrl + "}";
	}
}
