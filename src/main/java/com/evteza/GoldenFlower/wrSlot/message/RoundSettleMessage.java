/*
 * Decodes the round-settlement packet: six header ints, eight seat scores, eight seat chip values,
 * a 16-byte card block, then three single card bytes. The reads follow the wire order, so any
 * field added or moved must be mirrored here. The handler copies these values into the status bar,
 * info panel, bet board and card view, and picks the next slot state from the controller's current
 * one.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.GoldenFlower.util.Logger;
import com.evteza.net.Packet;

public class RoundSettleMessage extends Packet {

	private int roundId;
	private int timeLeft;
	private int bankerId;
	private int pool;
	private int minBet;
	private int maxBet;

	private int[] seatScores = new int[8];

	private int[] seatChips = new int[8];
	
	private byte[] cardData;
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
		
		// Every byte of the 16-byte block is logged at debug level before the three card bytes are
		// read. The block itself is kept whole for the card view.
		cardData = reader.readBytes(16);
		for(int i=0; i<cardData.length; i++){
			Logger.debug("WrSlot", "------ setZJValue[" + i + "]:" + cardData[i]);
		}
		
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

	public final byte[] getCardData() {
		return cardData;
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
