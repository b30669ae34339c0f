/*
 * Decodes a successful login: a nickname from a fixed 32-wide field, then total score, score and
 * level as ints read in that order.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 登陆成功. Body: nickname (32), total score, score, level.
 */
public final class LoginReply extends Packet {
	private String nickname;
	private int totalScore;
	private int score;
	private int level;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		nickname = reader.readString(32);
		totalScore = reader.readInt();
		score = reader.readInt();
		level = reader.readInt();
	}

	public final String getNickname() {
		return nickname;
	}

	public final int getTotalScore() {
		return totalScore;
	}

	public final int getScore() {
		return score;
	}

	public final int getLevel() {
		return level;
	}
}
