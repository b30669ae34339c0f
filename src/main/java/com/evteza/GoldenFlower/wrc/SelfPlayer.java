package com.evteza.GoldenFlower.wrc;

/**
 * The player's own coins (bets already taken off) and the coins bet this round.
 */
public final class SelfPlayer {
	private int coins;
	private int betTotal;

	public final int getAvailableGold() {
		return coins;
	}

	final void setCoins(int coins) {
		this.coins = coins;
	}

	public final int getBetTotal() {
		return betTotal;
	}

	final void setBetTotal(int betTotal) {
		this.betTotal = betTotal;
	}
}
