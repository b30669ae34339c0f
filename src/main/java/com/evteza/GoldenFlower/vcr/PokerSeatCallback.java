package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.ActionCallback;

/**
 * Moves the card group to state 3 when its animation ends.
 */
final class PokerSeatCallback implements ActionCallback {
	final PokerCardGroup seat;

	PokerSeatCallback(PokerCardGroup _seat) {
		seat = _seat;
	}

	@Override
	public final void onAction() {
		seat.setState(3);
	}
}
