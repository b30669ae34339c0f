/*
 * A mutable holder filled by setters. Its strings are null until set, and visible starts false, so
 * a new row reports itself hidden until setVisible(true) is called.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * One row of the dealer-seat panel: the texts it draws and whether it shows.
 */
public final class SeatInfo {
	private String name;
	private String chips;
	private String number;
	private boolean visible;

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final String getChips() {
		return chips;
	}

	public final void setChips(String chips) {
		this.chips = chips;
	}

	public final String getNumber() {
		return number;
	}

	public final void setNumber(String number) {
		this.number = number;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
}
