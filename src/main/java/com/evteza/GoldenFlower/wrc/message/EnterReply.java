/*
 * Parses message 7101 in one fixed order: a one-byte result, room id, room name (width 32), coins,
 * gems, minimum bet, minimum partner gold and a text of width 96. Every field is read whatever the
 * result, so the layout is the same for success and refusal.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * Answer to EnterRequest: result 0 and the table entered (its minimum bet and the coins a partner dealer needs), or the reason it was refused.
 */
public final class EnterReply extends Packet {
	public static final int ID = 7101;
	private int result;
	private int roomId;
	private String roomName;
	private int coins;
	private int gems;
	private int minBet;
	private int minPartnerGold;
	private String text;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		// Only this byte tells success (0) from refusal; the four-byte ints that follow are read
		// either way.
		result = reader.readByte();
		roomId = reader.readInt();
		roomName = reader.readString(32);
		coins = reader.readInt();
		gems = reader.readInt();
		minBet = reader.readInt();
		minPartnerGold = reader.readInt();
		text = reader.readString(96);
	}

	public int getResult() {
		return result;
	}

	public int getRoomId() {
		return roomId;
	}

	public String getRoomName() {
		return roomName;
	}

	public int getCoins() {
		return coins;
	}

	public int getGems() {
		return gems;
	}

	public int getMinBet() {
		return minBet;
	}

	public int getMinPartnerGold() {
		return minPartnerGold;
	}

	public String getText() {
		return text;
	}
}
