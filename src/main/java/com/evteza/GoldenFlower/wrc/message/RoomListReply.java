/*
 * Parses message 7108 into RoomInfo objects: a one-byte count, then for each table its id, name
 * (width 32) and player count.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.GoldenFlower.wrc.RoomInfo;
import com.evteza.net.Packet;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables of the server: id, name and player count. The request (REQUEST_ID) has no body.
 */
public final class RoomListReply extends Packet {
	public static final int ID = 7108;
	public static final int REQUEST_ID = 7007;
	private List<RoomInfo> rooms = new ArrayList<RoomInfo>();

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		int count = reader.readByte();
		for (int i = 0; i < count; i++) {
			// Java evaluates constructor arguments left to right, so the three reads take id, name
			// and count in wire order.
			rooms.add(new RoomInfo(reader.readInt(), reader.readString(32), reader.readInt()));
		}
	}

	public List<RoomInfo> getRooms() {
		return rooms;
	}
}
