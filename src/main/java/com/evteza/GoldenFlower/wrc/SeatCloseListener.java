/*
 * A button listener that only hides its panel; nothing is sent to the server.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * Closes the dealer-seat panel.
 */
final class SeatCloseListener implements ImageButton.Listener {
	final SeatSelectPanel panel;

	SeatCloseListener(SeatSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.hide();
	}
}
