/*
 * Decodes a settlement message into the player's own nickname and score, the winner's nickname and
 * score, three result bytes and three win values. The holders are created with the object and
 * filled in place by parse.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class SettlementResult extends Packet {
	/**
	 * These holders are created here and never replaced, so their getters never return null, even
	 * before parse.
	 */
	private PlayerSimpleInfo selfInfo = new PlayerSimpleInfo();
	private PlayerSimpleInfo winnerInfo = new PlayerSimpleInfo();
	private GameResultLz gameResultLz = new GameResultLz();
	private int zWin;
	private int xWin;
	private int pingWin;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		// Each nickname is read with length argument 32 and is followed directly by its score int.
		this.selfInfo.setNickName(reader.readString(32));
		this.selfInfo.setScore(reader.readInt());
		this.winnerInfo.setNickName(reader.readString(32));
		this.winnerInfo.setScore(reader.readInt());
		// Winner, banker card type and player card type are each one byte, read in that order.
		this.gameResultLz.setWinner(reader.readByte());
		this.gameResultLz.setBankerCardType(reader.readByte());
		this.gameResultLz.setPlayerCardType(reader.readByte());
		this.zWin = reader.readInt();
		this.xWin = reader.readInt();
		this.pingWin = reader.readInt();
	}

	/**
	 * @return the selfInfo
	 */
	public final PlayerSimpleInfo getSelfInfo() {
		return selfInfo;
	}

	/**
	 * @return the winnerInfo
	 */
	public final PlayerSimpleInfo getWinnerInfo() {
		return winnerInfo;
	}

	/**
	 * @return the gameResultLz
	 */
	public final GameResultLz getGameResultLz() {
		return gameResultLz;
	}

	/**
	 * @return the wins
	 */
	public final int[] getZAndXWins() {
		// Returns only the first two win values, in a new array, for the zone count display.
		return new int[]{zWin, xWin};
	}

	
	public final int[] getAllWins() {
		// Returns a new array of all three values in the order z, x, ping; VcrNetManager passes it
		// to setAreaStates.
		return new int[]{zWin, xWin, pingWin};
	}

	@Override
	public String toString() {
		// The labels in this string differ from the field names; only the text changes, not the
		// values.
		return "VCRGameResult [mSelfSimpleInfo=" + this.selfInfo
				+ ", mWinUserSimpleInfo=" + this.winnerInfo
				+ ", mGameResultLZ=" + this.gameResultLz + ", uZWinSelf="
				+ this.zWin + ", uXWinSelf=" + this.xWin + ", pingWinSelf="
				+ this.pingWin + "]";
	}

}
