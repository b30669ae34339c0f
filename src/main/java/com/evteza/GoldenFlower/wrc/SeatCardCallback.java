/*
 * Passed to a seat's action panel in state 2. onAction moves that seat into state 3.
 */
package com.evteza.GoldenFlower.wrc;

import com.evteza.GoldenFlower.game.ActionCallback;

final class SeatCardCallback implements ActionCallback {
	final SeatCards seatCards;
	
	SeatCardCallback(SeatCards seatCards) {
		this.seatCards = seatCards;
	}
	
	@Override
	public final void onAction() {
		this.seatCards.setState(3);
	}
}
