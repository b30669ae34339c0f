/*
 * Encodes message 7009 as the text through ByteReader.toFixedBytes with width 32, the width
 * EmojiNotify reads; a null text throws NullPointerException in toBytes.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Sends an emoji picked in the chat dialog to the table: its chat text.
 */
public final class EmojiRequest extends Packet {
	public static final int ID = 7009;
	private CharSequence text;

	public EmojiRequest(CharSequence text) {
		setMessageId(ID);
		this.text = text;
	}

	@Override
	public byte[] toBytes() {
		return ByteReader.toFixedBytes(text.toString(), 32);
	}
}
