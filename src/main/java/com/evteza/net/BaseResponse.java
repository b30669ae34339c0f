/*
 * Base for parsed hall replies. parse fills only the type; code and errorMessage keep their
 * defaults, 0 and null, until a subclass or caller sets them.
 */
package com.evteza.net;

import org.json.JSONObject;

/**
 * What every hall reply carries: its type, its result code ("succ", 0 = success) and an error
 * message. Subclasses read their own keys after calling parse here.
 */
public class BaseResponse {
	private String type;

	private int code;

	private String errorMessage;

	/** Reads "type" when present; throws nothing. */
	public void parse(JSONObject json) {
		// A null object or one without a type key leaves the current type unchanged.
		if (json != null && json.has("type")) {
			setType(json.optString("type"));
		}
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
