/*
 * Decodes a round-state message. The same class is registered for both message ids 4100 and 4200.
 * parse reads, in this fixed order: the state, the round id, six card bytes split into a 2×3 grid,
 * two seat bytes, three bet values, three totals, the countdown and the result code. Each bet and
 * each total is kept twice, once in an array for bulk getters and once in a named field for
 * getTotal and getTotalC.
 */
package com.evteza.GoldenFlower.vcr.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.net.Packet;

import java.lang.reflect.Array;

public class GameStateNotify extends Packet {

	private int state;

	private int roundId;

	/**
	 * Null until parse runs, then a fresh 2-row by 3-column array on every parse.
	 */
	private byte[][] cards;

	/**
	 * Holds the two raw bytes read right after the card bytes.
	 */
	private byte[] seatBytes;

	private int countdown;

	/**
	 * Filled by parse in read order. getTotals hands out this very array, so a caller's writes
	 * change this object's state.
	 */
	private int[] totals = new int[3];

	private int[] placeholderA = new int[2];

	private int betOne;

	private int betTwo;

	private int betThree;

	/**
	 * Filled in read order with the three bet values, and returned by getBetValues without
	 * copying.
	 */
	private int[] betValues = new int[3];

	private int totalA;

	private int totalB;

	private int totalC;

	private int resultCode;

	private int[] placeholderB = new int[2];

	// 6 个字节按 2 行 3 列拆分成牌
	private void splitCards(byte[] data) {
		// Array.newInstance with dimensions {2, 3} yields a byte[2][3], the same as new
		// byte[2][3].
		int[] dims = { 2, 3 };
		cards = (byte[][]) Array.newInstance(Byte.TYPE, dims);
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 3; j++) {
				// Row-major mapping: for example, row 1 and column 2 take data[5]. Input shorter
				// than 6 bytes throws ArrayIndexOutOfBoundsException here.
				int index = (i * 3) + j;
				cards[i][j] = data[index];
			}
		}
	}

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		this.state = reader.readInt();
		// These branches only log; states other than 1 and 2 are parsed the same way without a log
		// line.
		if (this.state == 1) {
			Logger.debug("VCRNet", "-----------------<<<[ 视频场状态：" + this.state
					+ ", 下注  ]>>>------------------------");
		} else if (this.state == 2) {
			Logger.debug("VCRNet", "------------------<<<[ 视频场状态：" + this.state
					+ ", 开奖  ]>>>-----------------------");
		}
		this.roundId = reader.readInt();
		// The reads must stay in this order, because each read continues where the previous one
		// stopped.
		byte[] cardData = reader.readBytes(6);
		splitCards(cardData);
		this.seatBytes = reader.readBytes(2);
		// Each value goes into both the array slot and the named field, so the two views always
		// agree after parse.
		int tempBetOne = reader.readInt();
		this.betValues[0] = tempBetOne;
		this.betOne = tempBetOne;
		int tempBetTwo = reader.readInt();
		this.betValues[1] = tempBetTwo;
		this.betTwo = tempBetTwo;
		int tempBetThree = reader.readInt();
		this.betValues[2] = tempBetThree;
		this.betThree = tempBetThree;
		int tempTotalA = reader.readInt();
		this.totals[0] = tempTotalA;
		this.totalA = tempTotalA;
		int tempTotalB = reader.readInt();
		this.totals[1] = tempTotalB;
		this.totalB = tempTotalB;
		int tempTotalC = reader.readInt();
		this.totals[2] = tempTotalC;
		this.totalC = tempTotalC;
		this.countdown = reader.readInt();
		this.resultCode = reader.readInt();
	}

	public final int getState() {
		return this.state;
	}

	public final int getRoundId() {
		return this.roundId;
	}

	public final byte[][] getCards() {
		return this.cards;
	}

	public final byte[] getSeatBytes() {
		return this.seatBytes;
	}

	public final int getCountdown() {
		return this.countdown;
	}

	public final int[] getTotals() {
		return this.totals;
	}

	public final int[] getBetValues() {
		return this.betValues;
	}

	/**
	 * Sums the three named totals in int arithmetic, so a large sum wraps around instead of
	 * failing.
	 */
	public final int getTotal() {
		return this.totalA + this.totalB + this.totalC;
	}

	public final int getResultCode() {
		return this.resultCode;
	}

	public final int getTotalC() {
		return this.totalC;
	}

}
