/*
 * Parses a room configuration reply into max wager, level, grade tip, the free-mode flag, tips and
 * alert. Unlike the other replies it reads these keys whatever the succ code is, and it adds emsg
 * only when the code is non-zero. The code and message accessors are overridden onto this class's
 * own fields.
 */
package com.evteza.net.response;

import com.evteza.net.BaseResponse;

import org.json.JSONObject;

public final class RoomConfigResponse extends BaseResponse {
	private int code;
	private int maxWager;
	private int level;
	private String gradeTip;
	private String errorMessage;

	private boolean freeMode;
	private String tips;
	private String alert;

	public RoomConfigResponse() {
	}

	@Override
	public void setCode(int code) {
		this.code = code;
	}

	@Override
	public void parse(JSONObject json) {
		super.parse(json);
		try {
			// emsg is read first, so a failure reply without the config keys still carries it.
			code = json.getInt("succ");
			if (0 != code) {
				errorMessage = json.getString("emsg");
			}
			// Keys are read in a fixed order and the first missing one stops the rest: a reply
			// lacking gradeTip still sets maxWager and level but leaves freeMode, tips and alert
			// at their defaults.
			maxWager = json.getInt("maxWager");
			level = json.getInt("level");
			gradeTip = json.getString("gradeTip");
			freeMode = json.getBoolean("free-mode");
			tips = json.getString("tips");
			alert = json.getString("alert");

		} catch (Exception e) {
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

	public int getMaxWager() {
		return maxWager;
	}

	public int getLevel() {
		return level;
	}

	public String getGradeTip() {
		return gradeTip;
	}

	public boolean isFreeMode() {
		return freeMode;
	}

	public String getTips() {
		return tips;
	}

	public String getAlert() {
		return alert;
	}

}
