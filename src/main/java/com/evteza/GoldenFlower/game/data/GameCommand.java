/*
 * Builds an outgoing table command. toBytes lays out a 5-byte body: the command byte at index 0,
 * then the argument's four bytes from ByteUtils.int2Bytes at indexes 1-4. The constructor stamps
 * the packet with ID 8101.
 */
package com.evteza.GoldenFlower.game.data;

import com.evteza.utils.ByteUtils;
import com.evteza.net.Packet;

/**
 * Table command (8101) from the client. Body: command (byte), argument (int). Commands: 1 sit
 * down (user id), 16 grab, 32 skip (0), 48 peek (the peeked player's id).
 */
public class GameCommand extends Packet {
	public static final int ID = 8101;

	private byte command;

	private int argument;

	public GameCommand(byte command, int argument) {
		this.command = command;
		this.argument = argument;
		setMessageId(ID);
	}

	@Override
	public final byte[] toBytes() {
		byte[] body = new byte[5];
		body[0] = this.command;
		System.arraycopy(ByteUtils.int2Bytes(this.argument, 4), 0, body, 1, 4);
		return body;
	}
}
