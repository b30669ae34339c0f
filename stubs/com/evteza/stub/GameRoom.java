/*
 * Keeps one Table per seated client in a map until that client closes. A table's scheduled steps
 * check the round they were made for and do nothing once a newer round has started or the client
 * has closed. The round number also seeds the shuffle, so a given round deals the same cards on
 * every run. Worked numbers: the fee is 100 x 10 / 100 = 10 coins, and in round 1 the accused seat
 * is (2 + 1 + 1) % 5 = 4.
 */
package com.evteza.stub;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the Golden Flower table server (GameActivity). Each client that sits down (command
 * 1 with its user id) gets a table of five seats: the player at server seat 2 and four bots. Rounds
 * run on a timer of the room entry's "roundMillis": the table's players, then a grab start that
 * accuses one bot, then, once the player decided or the time ran out, a catch result computed from
 * who grabbed, with the player's chip win. One bot adds the player as a friend on sitting down;
 * peeks (command 48) are answered with the dealt cards.
 */
public class GameRoom extends StubRoom {
	private static final int COMMAND = 8101, PLAYERS = 8102, GRAB_START = 8103, CATCH_RESULT = 8104,
			FRIEND_ADDED = 8105, PEEK = 8106;
	private static final int MY_SEAT = 2, BET = 100, BOT_CHIPS = 5000;
	private static final float FEE_PERCENT = 10f;
	private static final String[] BOT_NAMES = {"小红", "小明", "阿强", "老王"};

	private final long roundMillis;
	private final Map<StubClient, Table> tables = new HashMap<StubClient, Table>();

	public GameRoom(GameServer server, JSONObject roomEntry) {
		super(server, roomEntry);
		this.roundMillis = roomEntry.optLong("roundMillis", 2000);
	}

	/** One client's table; all its calls run on the room's thread. */
	private final class Table {
		final StubClient client;
		final StubPlayer me;
		final int[] ids = new int[5];
		final String[] names = new String[5];
		final byte[][] cards = new byte[5][3];
		final byte[] flags = new byte[5];
		final byte[] grabbed = new byte[5];
		int round, target;
		boolean cheated, deciding;

		Table(StubClient client) {
			this.client = client;
			this.me = server.player(client.getUserId());
			for (int seat = 0, bot = 0; seat < 5; seat++) {
				ids[seat] = seat == MY_SEAT ? me.getId() : 9001 + bot;
				names[seat] = seat == MY_SEAT ? me.getNickName() : BOT_NAMES[bot++];
			}
		}

		/** Deals three cards per seat from one shuffled deck and sends the players. */
		void startRound() {
			round++;
			List<Byte> deck = new ArrayList<Byte>();
			for (int i = 0; i < 52; i++) {
				deck.add((byte) i);
			}
			Collections.shuffle(deck, new Random(round));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int seat = 0; seat < 5; seat++) {
				for (int i = 0; i < 3; i++) {
					cards[seat][i] = deck.get(seat * 3 + i);
				}
				body.writeBytes(ByteUtils.int2Bytes(ids[seat], 4));
				body.writeBytes(ByteReader.toFixedBytes(names[seat], 32));
				body.writeBytes(ByteUtils.int2Bytes(seat == MY_SEAT ? me.getCoins() : BOT_CHIPS, 4));
				body.write(1);
			}
			client.send(PLAYERS, body.toByteArray());
			final int thisRound = round;
			schedule(() -> grabStart(thisRound), roundMillis);
		}

		/**
		 * Accuses one bot, who cheated in odd rounds. Every other seat may grab, the player with
		 * flag 2 when the fee is more than its coins. Bots decide at once: every other one grabs.
		 */
		void grabStart(int forRound) {
			if (forRound != round || client.isClosed()) {
				return;
			}
			target = (MY_SEAT + 1 + round % 4) % 5;
			cheated = round % 2 == 1;
			for (int seat = 0; seat < 5; seat++) {
				flags[seat] = (byte) (seat == target ? 0 : 1);
				grabbed[seat] = (byte) (seat == target || seat == MY_SEAT ? 0 : (seat + round) % 2);
			}
			if (me.getCoins() < BET * FEE_PERCENT / 100) {
				flags[MY_SEAT] = 2;
			}
			deciding = true;
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.writeBytes(ByteUtils.int2Bytes(target, 4));
			body.writeBytes(ByteUtils.int2Bytes(Float.floatToIntBits(FEE_PERCENT), 4));
			body.writeBytes(flags);
			client.send(GRAB_START, body.toByteArray());
			schedule(() -> catchResult(forRound), roundMillis);
		}

		/** The player's grab counts only with flag 1. */
		void decide(boolean grab) {
			if (deciding) {
				grabbed[MY_SEAT] = (byte) (grab && flags[MY_SEAT] == 1 ? 1 : 0);
				catchResult(round);
			}
		}

		/**
		 * Caught when the accused cheated and someone grabbed: each grabber then wins the bet; a
		 * grab at an honest player costs the grabber the fee.
		 */
		void catchResult(int forRound) {
			if (forRound != round || !deciding || client.isClosed()) {
				return;
			}
			deciding = false;
			boolean anyGrab = false;
			for (byte g : grabbed) {
				anyGrab |= g > 0;
			}
			int result = cheated && anyGrab ? 1 : 0;
			int win = 0;
			if (grabbed[MY_SEAT] > 0) {
				if (result == 1) {
					win = BET;
					me.setCoins(me.getCoins() + BET);
				} else {
					me.takeCoins((long) (BET * FEE_PERCENT / 100));
				}
			}
			byte[] cheaters = new byte[5];
			cheaters[target] = (byte) (cheated ? 1 : 0);
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.writeBytes(ByteUtils.int2Bytes(result, 4));
			body.writeBytes(cheaters);
			body.writeBytes(grabbed);
			body.writeBytes(ByteUtils.int2Bytes(win, 4));
			client.send(CATCH_RESULT, body.toByteArray());
			schedule(() -> {
				if (!client.isClosed()) {
					startRound();
				}
			}, roundMillis);
		}

		void peek(int playerId) {
			for (int seat = 0; seat < 5; seat++) {
				if (ids[seat] == playerId) {
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					body.writeBytes(ByteUtils.int2Bytes(playerId, 4));
					body.writeBytes(cards[seat]);
					client.send(PEEK, body.toByteArray());
				}
			}
		}
	}

	@Override
	public void onConnect(StubClient c) {
	}

	@Override
	public void onMessage(StubClient c, int messageId, byte[] body) {
		if (messageId != COMMAND) {
			return;
		}
		ByteReader reader = new ByteReader(body);
		byte command = reader.readByte();
		int argument = reader.readInt();
		Table table = tables.get(c);
		if (command == 1) {
			c.setUserId(argument);
			table = new Table(c);
			tables.put(c, table);
			table.startRound();
			// The bot to the player's left adds the player as a friend.
			ByteArrayOutputStream note = new ByteArrayOutputStream();
			note.writeBytes(ByteUtils.int2Bytes(table.ids[(MY_SEAT + 1) % 5], 4));
			note.writeBytes(ByteUtils.int2Bytes(0, 4));
			c.send(FRIEND_ADDED, note.toByteArray());
		} else if (table != null && (command == 16 || command == 32)) {
			table.decide(command == 16);
		} else if (table != null && command == 48) {
			table.peek(argument);
		}
	}

	@Override
	public void onClose(StubClient c) {
		tables.remove(c);
	}
}
