/*
 * Collects the fields of a gift purchase through setters and builds the JSON object sent on the
 * hall channel. Fields that were never set go out as zero. toJson can be called any number of
 * times; each call builds a new object from the current values.
 */
package com.evteza.protocol.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Buys a gift for the room's anchor: the hall takes price x count from the player's balance and
 * answers "YunWaGiveGiftRsp" (read by PurchaseResponse).
 */
public class GiveGiftRequest {
	private int userId;

	private String currencyType;

	private long giftId;

	private int count;

	private String token;

	private int price;

	private long anchorId;

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public void setCurrencyType(String currencyType) {
		this.currencyType = currencyType;
	}

	public void setGiftId(long giftId) {
		this.giftId = giftId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setAnchorId(long anchorId) {
		this.anchorId = anchorId;
	}

	/** The object sent on the hall channel. */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("type", "YunWaGiveGift");
			json.put("userId", userId);
			// A null token or currency type is not sent, because JSONObject.put with a null value
			// removes the key.
			json.put("token", token);
			json.put("currencyType", currencyType);
			json.put("giftId", giftId);
			json.put("count", count);
			json.put("price", price);
			json.put("anchorId", anchorId);
		} catch (JSONException e) {
			// put declares a checked exception, which surfaces here as an unchecked one.
			throw new IllegalStateException(e);
		}
		return json;
	}
}
