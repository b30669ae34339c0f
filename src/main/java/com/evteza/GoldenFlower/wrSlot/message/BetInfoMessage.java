/*
 * Decodes an update holding an eight-int bets array followed by an eight-int chips array, read in
 * that order. Each getter returns the same array that the next parse overwrites.
 */
package com.evteza.GoldenFlower.wrSlot.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * 押注情况更新信息
 */
public class BetInfoMessage extends Packet {
	
	private int[] bets = new int[8];
	private int[] chips = new int[8];
	
	@Override
	public final void parse(byte[] data) {
		ByteReader reader = new ByteReader(data);
		for(int i = 0; i < 8; ++i) {
			bets[i] = reader.readInt();
		}
		
		for(int i = 0; i < 8; ++i) {
			chips[i] = reader.readInt();
		}
	}

	public final int[] getBets() {
		return bets;
	}

	public final int[] getChips() {
		return chips;
	}
	
}
