/*
 * Decodes the online list into OnlineUser entries.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 在线用户列表. Body: count, then count entries of userId and nickname (32).
 */
public final class OnlineListRefresh extends Packet {
	/**
	 * Starts empty, so getUsers gives an empty array rather than null before parse.
	 */
	private OnlineUser[] users = new OnlineUser[0];

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// The leading count sizes the array; a count of 0 leaves it empty and reads nothing more.
		users = new OnlineUser[reader.readInt()];
		for(int i = 0; i < users.length; ++i) {
			int userId = reader.readInt();
			users[i] = new OnlineUser(userId, reader.readString(32));
		}
	}

	public final OnlineUser[] getUsers() {
		return users;
	}
}
