/*
 * Parses a gold status reply. A zero succ code fills gold, goldbar and goldbarplace, any other
 * code fills errorMessage, and the overridden accessors use this class's private code and message
 * fields.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class GoldStatusResponse extends BaseResponse {
	private int code;
	private int gold;
	private int goldbar;
	private int goldbarPlace;
	private String errorMessage;

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		try {
			code = json.getInt("succ");
			if (0 == code) {
				gold = json.getInt("gold");
				goldbar = json.getInt("goldbar");
				goldbarPlace = json.getInt("goldbarplace");
			} else {
				errorMessage = json.getString("emsg");
			}
		} catch (Exception e) {
			// Failures are only printed, so callers see whatever was read before the throw.
			e.printStackTrace();
		}
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	public int getGold() {
		return gold;
	}

	public int getGoldbar() {
		return goldbar;
	}

	public int getGoldbarPlace() {
		return goldbarPlace;
	}
}
