/*
 * Builds an outgoing body holding only the current user's id, which is read from GameApplication
 * when the object is constructed. VcrNetManager reuses it for heartbeat, leave and shout messages
 * by setting different message ids.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class UserIdRequest extends Packet {
	private int userId;

	public UserIdRequest() {
		GameApplication application = GameApplication.getInstance();
		// The id is captured once; a later change in GameApplication does not affect an object
		// already built.
		this.userId = application.getUserId();
	}

	@Override
	public final byte[] toBytes() {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {
			outStream.write(ByteUtils.int2Bytes(this.userId, 2));
		} catch (IOException e) {
			// The stack trace is printed, and whatever was written so far is returned.
			e.printStackTrace();
		}
		return outStream.toByteArray();
	}
}
