/*
 * Encodes message 7001 as eight bytes: the user id in four, then the room id in four.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Enters a table of the Wrc server: the user id and the table id (0 takes the first table).
 */
public final class EnterRequest extends Packet {
	public static final int ID = 7001;
	private int userId;
	private int roomId;

	public EnterRequest(int userId, int roomId) {
		setMessageId(ID);
		this.userId = userId;
		this.roomId = roomId;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteUtils.int2Bytes(userId, 4), 0, 4);
		// The order of these writes is the wire layout; swapping them would send the room id as
		// the user id.
		out.write(ByteUtils.int2Bytes(roomId, 4), 0, 4);
		return out.toByteArray();
	}
}
