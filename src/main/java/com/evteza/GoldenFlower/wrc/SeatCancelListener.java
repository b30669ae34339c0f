/*
 * A button listener that shares applyDealer with the apply button but passes false, which
 * withdraws rather than applies.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * Cancels the application or leaves the dealer seat.
 */
final class SeatCancelListener implements ImageButton.Listener {
	final SeatSelectPanel panel;

	SeatCancelListener(SeatSelectPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick() {
		panel.activity.getGame().getProtocol().applyDealer(false);
	}
}
