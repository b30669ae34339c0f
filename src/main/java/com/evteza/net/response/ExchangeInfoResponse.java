/*
 * Reads an exchange reply into counters for gold, gem, exchange tickets and four dj items. The
 * type and succ code go through the BaseResponse setters. The counters are read only when the code
 * is zero; any other code reads emsg instead.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class ExchangeInfoResponse extends BaseResponse {
	int gold = 0;
	// 宝石
	int gem = 0;
	// 兑换券
	int exchangeTicket = 0;

	private int djHuanpai = 0;
	private int djX4 = 0;
	private int djX8 = 0;
	private int djJinbi = 0;

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		try {
			setType(json.getString("type"));
			setCode(json.getInt("succ"));
			if (0 != getCode()) {
				setErrorMessage(json.getString("emsg"));
			} else {
				gold = json.getInt("gold");
				gem = json.getInt("gem");
				exchangeTicket = json.getInt("exchangeTicket");

				djHuanpai = json.getInt("dj-huanpai");
				djX4 = json.getInt("dj-x4");
				djX8 = json.getInt("dj-x8");
				djJinbi = json.getInt("dj-jinbi");
			}

		} catch (Exception e) {
			// Any exception is printed and swallowed, so a missing key leaves that field and every
			// later one at its previous value, which is zero on a fresh object.
			e.printStackTrace();
		}
	}

	public int getGold() {
		return gold;
	}

	public int getGem() {
		return gem;
	}

	public int getExchangeTicket() {
		return exchangeTicket;
	}

	public int getDjHuanpai() {
		return djHuanpai;
	}

	public int getDjX4() {
		return djX4;
	}

	public int getDjX8() {
		return djX8;
	}

	public int getDjJinbi() {
		return djJinbi;
	}

}
