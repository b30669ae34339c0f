/*
 * Decodes the round-start packet, whose first 22 ints match the settlement packet: six header ints
 * plus two eight-seat arrays. After those come seat count, turn id and tip amount as ints, then
 * three card bytes, with no card block. The handler turns it into bet-phase updates and the
 * STATE_ADD_GOLD state.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

public class RoundStartMessage extends Packet {

	private int roundId;
	private int timeLeft;
	private int bankerId;
	private int pool;
	private int minBet;
	private int maxBet;

	private int[] seatScores = new int[8];

	private int[] seatChips = new int[8];

	private int seatCount;
	private int turnId;
	private int tipAmount;
	private byte cardA;

	// 第二牌
	private byte cardB;

	// 第三牌
	private byte cardC;

	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		roundId = reader.readInt();
		timeLeft = reader.readInt();
		bankerId = reader.readInt();
		pool = reader.readInt();
		minBet = reader.readInt();
		maxBet = reader.readInt();
		for(int i = 0; i < 8; ++i) {
			seatScores[i] = reader.readInt();
		}
		
		for(int i = 0; i < 8; ++i) {
			seatChips[i] = reader.readInt();
		}
		seatCount = reader.readInt();
		turnId = reader.readInt();
		// tipAmount has no accessor here but must still be read, since skipping it would shift the
		// three card bytes by one int.
		tipAmount = reader.readInt();
		cardA = reader.readByte();
		cardB = reader.readByte();
		cardC = reader.readByte();
	}

	public final int getTimeLeft() {
		return timeLeft;
	}

	public final int getBankerId() {
		return bankerId;
	}

	public final int getPool() {
		return pool;
	}

	public final int getMinBet() {
		return minBet;
	}

	public final int getMaxBet() {
		return maxBet;
	}

	public final int[] getSeatScores() {
		return seatScores;
	}

	public final int[] getSeatChips() {
		return seatChips;
	}

	public final int getSeatCount() {
		return seatCount;
	}

	public final int getTurnId() {
		return turnId;
	}

	public final byte getCardA() {
		return cardA;
	}

	public final byte getCardB() {
		return cardB;
	}

	public final byte getCardC() {
		return cardC;
	}
}
