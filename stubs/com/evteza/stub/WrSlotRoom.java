/*
 * Stand-in for the game's WrSlot (fruit slot) room server: login, the round cycle on a timer,
 * bets, purchases, add-fan, chat (with a flood ban), voice relay, the online list, ping and
 * leave, answered from its own state and the GameServer's players.
 */
package com.evteza.stub;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Eight fruit areas; a round is roundMillis of bets, then the settle and roundMillis of result.
 * Chip i of a bet is worth minBet * 10^i. The winning fruit pays its odds; the two biggest
 * winners of a round get a tenth of their win from the pool as prize. A player silent for
 * idleMillis (0: never) is disconnected. All of it runs on the room's own thread.
 */
public class WrSlotRoom extends StubRoom {
    static final int AREAS = 8;
    static final int[] ODDS = {5, 10, 10, 15, 20, 20, 30, 40};
    static final int[] WEIGHTS = {30, 16, 16, 11, 8, 8, 6, 5};
    static final int GOODS_COINS = 100000;
    static final int GOODS_GEMS = 10;

    /** One logged-in player of the room. */
    static final class Seat {
        final StubClient client;
        final StubPlayer player;
        int score;
        int[] bets = new int[AREAS];
        int win;
        int chats;
        int banDays = -1;
        long lastSeen = System.currentTimeMillis();

        Seat(StubClient client, StubPlayer player) {
            this.client = client;
            this.player = player;
        }
    }

    private final List<Seat> seats = new ArrayList<>();
    private final Random random = new Random();
    private final int roundMillis;
    private final int idleMillis;
    private final int minBet;
    private final int maxBet;
    private final long minCoins;
    private final String version = "1.0";
    private final int chatLimit;
    private int roundId;
    private boolean betting;
    private int pool;
    private int bankerId;
    private int[] totals = new int[AREAS];
    private byte[] history = new byte[3];
    private byte[] lamps = new byte[16];

    public WrSlotRoom(GameServer server, JSONObject roomEntry) {
        super(server, roomEntry);
        this.roundMillis = roomEntry.optInt("roundMillis", 5000);
        this.idleMillis = roomEntry.optInt("idleMillis", 0);
        this.minBet = roomEntry.optInt("minBet", 100);
        this.maxBet = roomEntry.optInt("maxBet", 100000);
        this.minCoins = roomEntry.optLong("minCoins", 0L);
        this.chatLimit = roomEntry.optInt("chatLimit", 5);
        this.pool = roomEntry.optInt("pool", 1000000);
        schedule(this::startRound, roundMillis);
        schedule(this::dropIdle, 1000);
    }

    @Override
    public void onConnect(StubClient c) {
    }

    @Override
    public void onMessage(StubClient c, int messageId, byte[] body) {
        Seat seat = find(c);
        if (messageId == 6011 || seat == null) {
            if (messageId == 6011) {
                login(c, new ByteReader(body));
            }
            return;
        }
        seat.lastSeen = System.currentTimeMillis();
        if (messageId == 6020) {
            c.send(6020, new byte[0]);
        } else if (messageId == 6400) {
            ByteReader reader = new ByteReader(body);
            reader.readInt();
            int flag = reader.readByte() & 0xff;
            bet(seat, flag & 0xf, chip(flag >> 4));
            sendBoard();
        } else if (messageId == 6402) {
            // Two-byte fields: the user id, then one bet per area.
            for (int i = 0; i < AREAS && 2 * i + 3 < body.length; i++) {
                int amount = ((body[2 * i + 2] & 0xff) << 8) | (body[2 * i + 3] & 0xff);
                if (amount > 0) {
                    bet(seat, i + 1, amount);
                }
            }
            sendBoard();
        } else if (messageId == 6500) {
            leave(seat);
        } else if (messageId == 6650) {
            ByteReader reader = new ByteReader(body);
            reader.readInt();
            buy(seat, reader.readInt());
        } else if (messageId == 6710) {
            c.send(6721, onlineList());
        } else if (messageId == 6724) {
            ByteReader reader = new ByteReader(body);
            reader.readInt();
            addFan(seat, reader.readInt());
        } else if (messageId == 6780) {
            for (Seat s : seats) {
                s.client.send(6780, body);
            }
        } else if (messageId == 6800) {
            ByteReader reader = new ByteReader(body);
            reader.readInt();
            chat(seat, reader.readString(reader.readInt()));
        }
    }

    @Override
    public void onClose(StubClient c) {
        Seat seat = find(c);
        if (seat != null) {
            leave(seat);
        }
    }

    private Seat find(StubClient c) {
        for (Seat s : seats) {
            if (s.client == c) {
                return s;
            }
        }
        return null;
    }

    private int chip(int index) {
        int value = minBet;
        for (int i = 0; i < index; i++) {
            value *= 10;
        }
        return value;
    }

    /**
     * 101: unknown player or other client version; 103: already seated; 100: fewer coins than
     * the room needs. A refused connection is closed.
     */
    private void login(StubClient c, ByteReader reader) {
        int userId = reader.readInt();
        reader.readString(32);
        String clientVersion = reader.readString(8);
        StubPlayer player = server.player(userId);
        int code = player == null || !version.equals(clientVersion) ? 101 : 0;
        for (Seat s : seats) {
            if (code == 0 && s.player.getId() == userId) {
                code = 103;
            }
        }
        if (code == 0 && player.getCoins() < minCoins) {
            code = 100;
        }
        if (code != 0) {
            c.send(6013, ints(code));
            c.close();
            return;
        }
        c.setUserId(userId);
        Seat seat = new Seat(c, player);
        seat.score = (int) player.getCoins();
        seats.add(seat);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ByteReader.toFixedBytes(player.getNickName(), 32));
        write(out, ints((int) player.getCoins(), seat.score, player.getLevel()));
        c.send(6012, out.toByteArray());
        notice(3, userId, "欢迎 " + player.getNickName() + " 进入房间");
        for (Seat s : seats) {
            s.client.send(6722, new byte[0]);
        }
    }

    private void leave(Seat seat) {
        seats.remove(seat);
        seat.player.setCoins(seat.score);
        seat.client.close();
        for (Seat s : seats) {
            s.client.send(6722, new byte[0]);
        }
    }

    /** area is one-based; a bet outside the open round, the limits or the score is refused. */
    private void bet(Seat seat, int area, int amount) {
        if (!betting || area < 1 || area > AREAS || amount > seat.score || seat.bets[area - 1] + amount > maxBet) {
            return;
        }
        seat.bets[area - 1] += amount;
        seat.score -= amount;
        totals[area - 1] += amount;
        pool += amount;
        seat.client.send(6401, ints(area, totals[area - 1], seat.bets[area - 1], seat.score));
    }

    private void sendBoard() {
        for (Seat s : seats) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, ints(totals));
            write(out, ints(s.bets));
            s.client.send(6300, out.toByteArray());
        }
    }

    /** Goods 1..3 give 100000 coins per 10 gems each; without the gems nothing changes. */
    private void buy(Seat seat, int goodsId) {
        if (goodsId >= 1 && goodsId <= 3 && seat.player.takeGems(GOODS_GEMS * goodsId)) {
            seat.player.setCoins(seat.player.getCoins() + (long) GOODS_COINS * goodsId);
            seat.score += GOODS_COINS * goodsId;
            seat.client.send(6651, ints((int) seat.player.getCoins()));
            notice(4, seat.player.getId(), seat.player.getNickName() + " 购买了金币");
        }
        seat.client.send(6652, new byte[0]);
    }

    /** Only one of the own fans can be added; the fan hears of it when in the room. */
    private void addFan(Seat seat, int fanId) {
        boolean isFan = false;
        for (int id : seat.player.getFans()) {
            isFan |= id == fanId && fanId != 0;
        }
        seat.client.send(6725, ints(isFan ? 0 : 1));
        for (Seat s : seats) {
            if (isFan && s.player.getId() == fanId) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                write(out, ints(seat.player.getId()));
                write(out, ByteReader.toFixedBytes(seat.player.getNickName(), 32));
                s.client.send(6726, out.toByteArray());
            }
        }
    }

    /** More than chatLimit lines in one stay ban for a day; talking while banned bans for ever. */
    private void chat(Seat seat, String text) {
        if (seat.banDays < 0 && ++seat.chats > chatLimit) {
            seat.banDays = 1;
        } else if (seat.banDays > 0) {
            seat.banDays = 0;
        }
        if (seat.banDays >= 0) {
            seat.client.send(6802, ints(seat.player.getId(), seat.banDays));
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ByteReader.toFixedBytes(seat.player.getNickName(), 32));
        write(out, text(text));
        for (Seat s : seats) {
            s.client.send(6801, out.toByteArray());
        }
    }

    private void notice(int type, int userId, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ints(type, userId));
        write(out, text(text));
        for (Seat s : seats) {
            s.client.send(6803, out.toByteArray());
        }
    }

    private byte[] onlineList() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ints(seats.size()));
        for (Seat s : seats) {
            write(out, ints(s.player.getId()));
            write(out, ByteReader.toFixedBytes(s.player.getNickName(), 32));
        }
        return out.toByteArray();
    }

    private int seconds() {
        return (roundMillis + 999) / 1000;
    }

    private byte[] roundHead(Seat s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ints(roundId, seconds(), bankerId, pool, minBet, maxBet));
        write(out, ints(totals));
        write(out, ints(s.bets));
        return out.toByteArray();
    }

    void startRound() {
        roundId++;
        betting = true;
        totals = new int[AREAS];
        // The banker goes round the seated players.
        bankerId = seats.isEmpty() ? 0 : seats.get(roundId % seats.size()).player.getId();
        for (Seat s : seats) {
            s.bets = new int[AREAS];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, roundHead(s));
            write(out, ints(seats.size(), roundId, 0));
            write(out, history);
            s.client.send(6100, out.toByteArray());
        }
        schedule(this::settle, roundMillis);
    }

    void settle() {
        betting = false;
        int roll = random.nextInt(100);
        byte winner = 0;
        while (roll >= WEIGHTS[winner]) {
            roll -= WEIGHTS[winner++];
        }
        history = new byte[] {winner, history[0], history[1]};
        for (int i = 0; i < lamps.length; i++) {
            lamps[i] = (byte) (i % AREAS);
        }
        Seat first = null;
        Seat second = null;
        for (Seat s : seats) {
            s.win = s.bets[winner] * ODDS[winner];
            s.score += s.win;
            pool -= s.win;
            if (s.win > 0 && (first == null || s.win > first.win)) {
                second = first;
                first = s;
            } else if (s.win > 0 && (second == null || s.win > second.win)) {
                second = s;
            }
        }
        // the pair's prizes come out of the pool too, before anyone is told the pool
        pool -= prize(first) + prize(second);
        for (Seat s : seats) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            write(out, roundHead(s));
            write(out, lamps);
            write(out, history);
            s.client.send(6200, out.toByteArray());
        }
        if (first != null) {
            sendPair(first, second);
        }
        for (Seat s : seats) {
            int[] wins = new int[AREAS];
            wins[winner] = s.win;
            s.client.send(6015, ints(wins));
            s.player.setCoins(s.score);
            s.client.send(6503, ints(s.player.getId(), s.score, s.score));
        }
        schedule(this::startRound, roundMillis);
    }

    void dropIdle() {
        long now = System.currentTimeMillis();
        for (Seat s : new ArrayList<>(seats)) {
            if (idleMillis > 0 && now - s.lastSeen > idleMillis) {
                leave(s);
            }
        }
        schedule(this::dropIdle, 1000);
    }

    private void sendPair(Seat first, Seat second) {
        int firstPrize = prize(first);
        int secondPrize = prize(second);
        first.score += firstPrize;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ints(first.player.getId()));
        write(out, ByteReader.toFixedBytes(first.player.getNickName(), 32));
        write(out, ints(firstPrize));
        write(out, ByteReader.toFixedBytes(second == null ? "" : second.player.getNickName(), 32));
        write(out, ints(secondPrize));
        if (second != null) {
            second.score += secondPrize;
        }
        for (Seat s : seats) {
            s.client.send(6201, out.toByteArray());
        }
        notice(1, first.player.getId(), "恭喜 " + first.player.getNickName() + " 获得奖金 " + firstPrize);
    }

    /** A pair winner's prize: a tenth of the round's win; none without a winner. */
    private static int prize(Seat s) {
        return s == null ? 0 : s.win / 10;
    }

    static byte[] ints(int... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int v : values) {
            write(out, ByteUtils.int2Bytes(v, 4));
        }
        return out.toByteArray();
    }

    static byte[] text(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, ints(bytes.length));
        write(out, bytes);
        return out.toByteArray();
    }

    static void write(ByteArrayOutputStream out, byte[] bytes) {
        out.write(bytes, 0, bytes.length);
    }
}
