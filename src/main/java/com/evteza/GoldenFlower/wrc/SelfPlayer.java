/*
 * Two counters written by other game code. setCoins also pushes the value into GameApplication,
 * whose gold refreshAssets displays, and BetArea.setBets feeds setBetTotal the player's summed
 * seat bets.
 */
package com.evteza.GoldenFlower.wrc;

import com.evteza.GoldenFlower.GameApplication;

/**
 * The player's own coins (bets already taken off) and the coins bet this round.
 */
public final class SelfPlayer {
	private int coins;
	private int betTotal;

	public final int getAvailableGold() {
		return coins;
	}

	/** The account's gold is the same coins. */
	final void setCoins(int coins) {
		this.coins = coins;
		GameApplication.getInstance().setGold(coins);
	}

	public final int getBetTotal() {
		return betTotal;
	}

	final void setBetTotal(int betTotal) {
		this.betTotal = betTotal;
	}
}
