/*
 * Reads one int error code from a login-failure body; VcrNetManager maps it to an exit reason.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class LoginErrorNotify extends Packet {
	private int errorCode;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// Only the first int is read.
		this.errorCode = reader.readInt();
	}

	/**
	 * @return the errorCode
	 */
	public final int getErrorCode() {
		return errorCode;
	}

}
