/*
 * Value holder for one table in the list; the player count is shown with the 人 suffix, so 12
 * players read "12人".
 */
package com.evteza.GoldenFlower.wrc;

/**
 * One table of the Wrc server as the room list reply carries it.
 */
public final class RoomInfo {
	private int id;
	private String name;
	private int playerCount;

	public RoomInfo(int id, String name, int playerCount) {
		this.id = id;
		this.name = name;
		this.playerCount = playerCount;
	}

	public final int getId() {
		return id;
	}

	public final String getName() {
		return name;
	}

	public final CharSequence getPlayerCountText() {
		return playerCount + "人";
	}
}
