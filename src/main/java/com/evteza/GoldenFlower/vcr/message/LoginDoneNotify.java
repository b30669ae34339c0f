/*
 * Reads one int from the body as the session key; VcrNetManager stores it as a decimal string.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class LoginDoneNotify extends Packet {
	private int sessionKey;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// Any bytes after the first int are ignored.
		this.sessionKey = reader.readInt();
	}

	/**
	 * @return the sessionKey
	 */
	public final int getSessionKey() {
		return sessionKey;
	}

}
