/*
 * Encodes message 7005 as the invited player's user id in four bytes; the server's answer is
 * parsed by InviteReply (7110).
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.net.Packet;
import com.evteza.utils.ByteUtils;

import java.io.ByteArrayOutputStream;

/**
 * Invites a player to share the dealer seat.
 */
public final class InviteRequest extends Packet {
	public static final int ID = 7005;
	private int userId;

	public InviteRequest(int userId) {
		setMessageId(ID);
		this.userId = userId;
	}

	@Override
	public byte[] toBytes() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(ByteUtils.int2Bytes(userId, 4), 0, 4);
		return out.toByteArray();
	}
}
