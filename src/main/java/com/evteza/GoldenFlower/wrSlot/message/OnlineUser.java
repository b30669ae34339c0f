/*
 * Holds one player's id and nickname; there are no setters, so both are fixed once built.
 */
package com.evteza.GoldenFlower.wrSlot.message;

/**
 * One player in the room: id and nickname.
 */
public final class OnlineUser {
	private int userId;
	private String nickName;

	public OnlineUser(int userId, String nickName) {
		this.userId = userId;
		this.nickName = nickName;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getNickName() {
		return nickName;
	}
}
