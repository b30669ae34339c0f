/*
 * GameServer makes it for a room entry whose activity ends in EchoActivity. While connected, a
 * client's user id is 1, reset to 0 on close.
 */
package com.evteza.stub;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;

/** Test room: answers message 1 (an int) with message 2 (twice the int); message 3 closes. */
public class EchoRoom extends StubRoom {
	public EchoRoom(GameServer server, JSONObject entry) {
		super(server, entry);
	}

	@Override
	public void onConnect(StubClient c) {
		c.setUserId(1);
	}

	@Override
	public void onMessage(StubClient c, int messageId, byte[] body) {
		if (messageId == 1) {
			// A body of 21 gives the reply 42, in four bytes.
			c.send(2, ByteUtils.int2Bytes(2 * new ByteReader(body).readInt(), 4));
		} else if (messageId == 3) {
			c.close();
		}
	}

	@Override
	public void onClose(StubClient c) {
		c.setUserId(0);
	}
}
