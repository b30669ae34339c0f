/*
 * Parses message 7109, a four-byte count followed by that many records, into parallel arrays
 * indexed by player. The getters take an index from 0 to getCount() - 1; a wrong index throws
 * ArrayIndexOutOfBoundsException, and any getter called before parse fails because the arrays are
 * still null.
 */
package com.evteza.GoldenFlower.wrc.message;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.net.Packet;

/**
 * The players at the table: id, name, gender, coins and whether they wait in the dealer queue. The request (REQUEST_ID) has no body.
 */
public final class PlayerListReply extends Packet {
	public static final int ID = 7109;
	public static final int REQUEST_ID = 7008;
	private int[] ids;
	private String[] names;
	private int[] genders;
	private int[] golds;
	private boolean[] seated;

	@Override
	public void parse(byte[] body) {
		ByteReader reader = new ByteReader(body);
		int count = reader.readInt();
		ids = new int[count];
		names = new String[count];
		genders = new int[count];
		golds = new int[count];
		seated = new boolean[count];
		// Each record is read in order: id, name (width 32), one gender byte, gold, then one byte
		// where only the value 1 reads as true.
		for (int i = 0; i < count; i++) {
			ids[i] = reader.readInt();
			names[i] = reader.readString(32);
			genders[i] = reader.readByte();
			golds[i] = reader.readInt();
			seated[i] = reader.readByte() == 1;
		}
	}

	public int getCount() {
		return ids.length;
	}

	public int getId(int i) {
		return ids[i];
	}

	public String getName(int i) {
		return names[i];
	}

	public int getGender(int i) {
		return genders[i];
	}

	public int getGold(int i) {
		return golds[i];
	}

	public boolean isSeated(int i) {
		return seated[i];
	}
}
