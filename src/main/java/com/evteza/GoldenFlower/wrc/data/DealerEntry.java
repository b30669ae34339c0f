/*
 * Immutable record of one dealer-queue player: user id, name and chips, all set once in the
 * constructor.
 */
package com.evteza.GoldenFlower.wrc.data;

/**
 * One player in the dealer queue as the table info carries it.
 */
public final class DealerEntry {
	private int userId;
	private String name;
	private int chips;

	public DealerEntry(int userId, String name, int chips) {
		this.userId = userId;
		this.name = name;
		this.chips = chips;
	}

	public final int getUserId() {
		return userId;
	}

	public final String getName() {
		return name;
	}

	public final int getChips() {
		return chips;
	}
}
