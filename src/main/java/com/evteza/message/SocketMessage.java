/*
 * Wraps a hall reply object, taking its type from the type key and keeping the object for the
 * response parsers.
 */
package com.evteza.message;

import org.json.JSONObject;

/**
 * A hall reply: its type and the reply object itself, which the response classes parse.
 */
public class SocketMessage extends SocketMessageBase {
	private final JSONObject body;

	public SocketMessage(JSONObject body) {
		super(body.optString("type"));
		this.body = body;
	}

	public JSONObject getBody() {
		return body;
	}
}
