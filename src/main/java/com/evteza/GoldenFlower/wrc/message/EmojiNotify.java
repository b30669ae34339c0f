/*
 * Parses message 7112 as two string fields of width 32, read one after the other: the sender's
 * name, then the emoji's text.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * An emoji sent at the table: the sender's name and the emoji's chat text.
 */
public final class EmojiNotify extends Packet {
	public static final int ID = 7112;
	private String name;
	private String text;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		name = reader.readString(32);
		text = reader.readString(32);
	}

	public String getName() {
		return name;
	}

	public String getText() {
		return text;
	}
}
