/*
 * Holds the type name a hall message is known by; it never changes.
 */
package com.evteza.message;

/**
 * A message of the JSON hall channel, named by its "type".
 */
public class SocketMessageBase {
	private final String type;

	public SocketMessageBase(String type) {
		this.type = type;
	}

	public String getType() {
		return type;
	}
}
