package com.evteza.stub;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stands in for the Golden Flower table server (GameActivity). Each client gets a table of five
 * seats: the player at server seat 2 and four bots. Rounds run on a timer of "roundMillis": the
 * table's players, then a grab start accusing one bot, then, once every flagged seat decided or
 * the time ran out, a catch result computed from who grabbed, with the local player's chip win.
 * One bot adds the player as a friend on joining; peeks are answered with the dealt cards.
 */
public class GameRoom extends StubRoom {
	private static final int COMMAND = 8101, PLAYERS = 8102, GRAB_START = 8103, CATCH_RESULT = 8104,
			FRIEND_ADDED = 8105, PEEK = 8106;
	private static final int MY_SEAT = 2, BET = 100;
	private static final float FEE_PERCENT = 10f;
	private static final String[] BOT_NAMES = {"小红", "小明", "阿强", "老王"};

	private final GameServer server;
	private final long roundMillis;
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread thread = new Thread(r, "GameRoom timer");
		thread.setDaemon(true);
		return thread;
	});
	private final Map<StubClient, Table> tables = new HashMap<>();

	public GameRoom(GameServer server, JSONObject roomEntry) {
		this.server = server;
		this.roundMillis = roomEntry.optLong("roundMillis", 3000);
	}

	/** One client's table. */
	private final class Table {
		final StubClient client;
		final int[] ids = new int[5];
		final String[] names = new String[5];
		final byte[][] cards = new byte[5][3];
		final byte[] flags = new byte[5];
		final byte[] grabbed = new byte[5];
		int round, target, undecided;
		boolean cheated, open;

		Table(StubClient client) {
			this.client = client;
			for (int seat = 0, bot = 0; seat < 5; seat++) {
				if (seat != MY_SEAT) {
					ids[seat] = 9001 + bot;
					names[seat] = BOT_NAMES[bot++];
				}
			}
			ids[MY_SEAT] = client.getUserId();
			names[MY_SEAT] = server.player(client.getUserId()).nickName;
		}

		long myCoins() {
			return server.player(client.getUserId()).coins;
		}

		/** Deals three cards per seat from one shuffled deck and sends the players. */
		void startRound() {
			round++;
			java.util.List<Byte> deck = new java.util.ArrayList<>();
			for (int i = 0; i < 52; i++) {
				deck.add((byte) i);
			}
			java.util.Collections.shuffle(deck, new java.util.Random(round));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int seat = 0; seat < 5; seat++) {
				for (int i = 0; i < 3; i++) {
					cards[seat][i] = deck.get(seat * 3 + i);
				}
				long chips = seat == MY_SEAT ? myCoins() : 5000;
				body.writeBytes(ByteUtils.int2Bytes(ids[seat], 4));
				body.writeBytes(ByteReader.toFixedBytes(names[seat], 32));
				body.writeBytes(ByteUtils.int2Bytes(chips, 4));
				body.write(1);
			}
			client.send(PLAYERS, body.toByteArray());
			timer.schedule(() -> grabStart(round), roundMillis, TimeUnit.MILLISECONDS);
		}

		/** Accuses one bot; every other seat may grab, the player only with the fee in hand. */
		synchronized void grabStart(int forRound) {
			if (forRound != round || !open) {
				return;
			}
			target = (MY_SEAT + 1 + round % 4) % 5;
			cheated = round % 2 == 1;
			undecided = 1;
			for (int seat = 0; seat < 5; seat++) {
				grabbed[seat] = 0;
				flags[seat] = (byte) (seat == target ? 0 : 1);
				if (seat != target && seat != MY_SEAT) {
					// Bots decide at once: every other one grabs.
					grabbed[seat] = (byte) ((seat + round) % 2);
				}
			}
			if (myCoins() < BET * FEE_PERCENT / 100) {
				flags[MY_SEAT] = 2;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			body.writeBytes(ByteUtils.int2Bytes(target, 4));
			body.writeBytes(ByteUtils.int2Bytes(Float.floatToIntBits(FEE_PERCENT), 4));
			body.writeBytes(flags);
			client.send(GRAB_START, body.toByteArray());
			timer.schedule(() -> catchResult(forRound), roundMillis, TimeUnit.MILLISECONDS);
		}

		synchronized void decide(boolean grab) {
			if (undecided > 0) {
				undecided = 0;
				grabbed[MY_SEAT] = (byte) (grab && flags[MY_SEAT] == 1 ? 1 : 0);
				catchResult(round);
			}
		}

		/**
		 * Caught when the accused cheated and someone grabbed: each grabber then wins the bet;
		 * a grab on an honest player costs the grabber the fee.
		 */
		synchronized void catchResult(int forRound) {
			if (forRound != round || undecided < 0 || !open) {
				return;
			}
			undecided = -1;
			boolean anyGrab = false;
			for (byte g : grabbed) {
				anyGrab |= g > 0;
			}
			int result = cheated && anyGrab ? 1 : 0;
			int win = 0;
			StubPlayer me = server.player(client.getUserId());
			if (grabbed[MY_SEAT] > 0) {
				if (result == 1) {
					win = BET;
					me.coins += BET;
				} else {
					me.coins -= (long) (BET * FEE_PERCENT / 100);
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
			timer.schedule(this::nextRound, roundMillis, TimeUnit.MILLISECONDS);
		}

		synchronized void nextRound() {
			if (open) {
				startRound();
			}
		}

		synchronized void peek(int playerId) {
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
		Table table;
		synchronized (tables) {
			if (command == 1) {
				c.setUserId(argument);
				table = new Table(c);
				tables.put(c, table);
			} else {
				table = tables.get(c);
			}
		}
		if (table == null) {
			return;
		}
		synchronized (table) {
			switch (command) {
			case 1:
				table.open = true;
				table.startRound();
				// The bot to the player's left adds the player as a friend.
				ByteArrayOutputStream body2 = new ByteArrayOutputStream();
				body2.writeBytes(ByteUtils.int2Bytes(table.ids[(MY_SEAT + 1) % 5], 4));
				body2.writeBytes(ByteUtils.int2Bytes(0, 4));
				c.send(FRIEND_ADDED, body2.toByteArray());
				break;
			case 16:
			case 32:
				table.decide(command == 16);
				break;
			case 48:
				table.peek(argument);
				break;
			}
		}
	}

	@Override
	public void onClose(StubClient c) {
		synchronized (tables) {
			Table table = tables.remove(c);
			if (table != null) {
				synchronized (table) {
					table.open = false;
				}
			}
		}
	}
}
