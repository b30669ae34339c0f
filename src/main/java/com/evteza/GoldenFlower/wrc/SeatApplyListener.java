/*
 * A button listener that asks the protocol to apply for the seat by passing true to applyDealer.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * Applies for the dealer seat.
 */
final class SeatApplyListener implements ImageButton.Listener {
	final SeatSelectPanel panel;

	SeatApplyListener(SeatSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.activity.getGame().getProtocol().applyDealer(true);
	}
}
