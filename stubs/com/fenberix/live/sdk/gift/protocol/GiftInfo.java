// Stand-in for the live SDK's gift model (the real SDK is not available).
package com.fenberix.live.sdk.gift.protocol;

public class GiftInfo {
	/** 0: icon not fetched, 2: fetching (set by the app's gift list). */
	public int iconDownloadState = 0;
	private Long id;
	private String name;
	private Long versionId;
	private Integer type;
	private Integer price;
	private String checkCode;
	private String iconUrl;
	private String currencyType;
	private String currencyName;
	private String chatMsg;
	private String chatPicUrl;
	private Integer cartoonType;
	private String cartoonUrl;
	private String voiceUrl;
	private String node;

	public GiftInfo(long id, String name, int price, String currencyType, String currencyName, String iconUrl, String node) {
		this.id = id;
		this.name = name;
		this.versionId = 1L;
		this.type = 0;
		this.price = price;
		this.checkCode = "C" + id;
		this.iconUrl = iconUrl;
		this.currencyType = currencyType;
		this.currencyName = currencyName;
		this.chatMsg = name;
		this.chatPicUrl = iconUrl;
		this.cartoonType = 0;
		this.cartoonUrl = "";
		this.voiceUrl = "";
		this.node = node;
	}

	public Long getId() { return id; }
	public String getName() { return name; }
	public Long getVersionId() { return versionId; }
	public Integer getType() { return type; }
	public Integer getPrice() { return price; }
	public String getCheckCode() { return checkCode; }
	public String getIconUrl() { return iconUrl; }
	public String getCurrencyType() { return currencyType; }
	public String getCurrencyName() { return currencyName; }
	public String getChatMsg() { return chatMsg; }
	public String getChatPicUrl() { return chatPicUrl; }
	public Integer getCartoonType() { return cartoonType; }
	public String getCartoonUrl() { return cartoonUrl; }
	public String getVoiceUrl() { return voiceUrl; }
	public String getNode() { return node; }
}
