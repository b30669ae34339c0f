/*
 * Plain holder filled through setters rather than parsed from bytes. Only winner has a getter, and
 * toString prints all three fields.
 */
package com.evteza.GoldenFlower.vcr.message;

/**
 * The settlement's result bytes: the winning area and the two hand types.
 */
public class GameResultLz {
	private byte winner;

	private byte bankerCardType;

	private byte playerCardType;

	public final void setWinner(byte winner) {
		this.winner = winner;
	}

	public final byte getWinner() {
		return winner;
	}

	public final void setBankerCardType(byte bankerCardType) {
		this.bankerCardType = bankerCardType;
	}

	public final void setPlayerCardType(byte playerCardType) {
		this.playerCardType = playerCardType;
	}

	@Override
	public String toString() {
		return "GameResultLz [winner=" + winner + ", bankerCardType=" + bankerCardType
				+ ", playerCardType=" + playerCardType + "]";
	}
}
