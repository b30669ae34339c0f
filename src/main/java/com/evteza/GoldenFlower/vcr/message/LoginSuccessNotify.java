/*
 * Decodes a successful login reply into the player's id, nickname, gender, VIP level, chips, gems
 * and level. The fields are read in wire order through one ByteReader.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class LoginSuccessNotify extends Packet {
	private int userId;

	private String nickName;

	private byte gender;

	private byte vipLevel;

	private int gems;

	private int chips;

	private int level;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.userId = reader.readInt();
		// The nickname is read with a length argument of 32, which places the next field directly
		// after it.
		this.nickName = reader.readString(32);
		this.gender = reader.readByte();
		this.vipLevel = reader.readByte();
		// On the wire chips come before gems, which differs from the field declaration order, so
		// the reads must keep this sequence.
		this.chips = reader.readInt();
		this.gems = reader.readInt();
		this.level = reader.readInt();
	}

	@Override
	public final byte[] toBytes() {
		// No outgoing body is built; this class is handled here as a received message.
		return null;
	}

	/**
	 * @return the userId
	 */
	public final int getUserId() {
		return userId;
	}

	/**
	 * @return the nickName
	 */
	public final String getNickName() {
		return nickName;
	}

	/**
	 * @return the gender
	 */
	public final byte getGender() {
		return gender;
	}

	/**
	 * @return the vipLevel
	 */
	public final byte getVipLevel() {
		return vipLevel;
	}

	/**
	 * @return the gems
	 */
	public final int getGems() {
		return gems;
	}

	/**
	 * @return the chips
	 */
	public final int getChips() {
		return chips;
	}

	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}

}
