/*
 * Decodes a fan notice into one OnlineUser; fan stays null until parse runs.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 通知添加粉丝为好友. Body: the fan's userId and nickname (32).
 */
public final class FanRefresh extends Packet {
	private OnlineUser fan;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// The id is read into a local, so it is plainly taken before the nickname.
		int userId = reader.readInt();
		fan = new OnlineUser(userId, reader.readString(32));
	}

	public final OnlineUser getFan() {
		return fan;
	}
}
