/*
 * Records the banker's remaining rounds in RoundInfo, then puts the game back into STATE_WAITING.
 */
package com.evteza.GoldenFlower.wrc;

/**
 * Starts the banker's next round once the show has gone round the five seats.
 */
public final class RoundController {
	private WrcGame game;

	RoundController(WrcGame game) {
		this.game = game;
	}

	public final void start(int remainingRounds) {
		game.getRoundInfo().setRemainingRounds(remainingRounds);
		game.setState(WrcState.STATE_WAITING);
	}
}
