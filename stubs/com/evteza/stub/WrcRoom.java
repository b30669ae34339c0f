/*
 * Stand-in for the Wrc room's game server (WrcActivity, ids 7xxx): three tables, each running
 * rounds on a timer (waiting, bets, deal and show of five seats' cards, banker against seats 1 to
 * 4) with a dealer queue; it answers enter and moves, bets, dealer apply and cancel, coins for
 * gems, the table and player lists, partner invites, voices and emojis from its own state. Bodies are
 * written with the app's ByteUtils in the order the client's wrc.message classes read them.
 */
package com.evteza.stub;

import com.evteza.GoldenFlower.util.ByteReader;
import com.evteza.utils.ByteUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class WrcRoom extends StubRoom {
    static final int ENTER = 7001, BET = 7002, DEALER = 7003, BUY = 7004, INVITE = 7005, VOICE = 7006,
            ROOM_LIST = 7007, PLAYER_LIST = 7008, EMOJI = 7009;
    static final int ENTER_REPLY = 7101, TABLE_INFO = 7102, DEAL = 7103, RANK = 7104, BET_REPLY = 7105,
            DEALER_REPLY = 7106, SHOP = 7107, ROOMS = 7108, PLAYERS = 7109, INVITE_REPLY = 7110, VOICE_NOTIFY = 7111,
            EMOJI_NOTIFY = 7112;
    /** Odds of hand types 1..7, as the client's ChipPainter.ODDS. */
    static final int[] ODDS = {1, 1, 2, 3, 4, 5, 5};
    /** Coin packages 1..3 (ChargeDialog): gem price, coins, bonus coins. */
    static final int[][] PACKAGES = {{5, 50000, 0}, {100, 1000000, 100000}, {1000, 10000000, 2000000}};
    static final int BANKER_ROUNDS = 5;
    /** Coins the system banker stands for; a seat takes bets up to a twentieth of the banker's coins. */
    static final int SYSTEM_BANK = 10000000;

    private final int roundMillis;
    private final Random random = new Random();
    private final Table[] tables = {new Table(1, "万人场一号房", 1000), new Table(2, "万人场二号房", 10000),
            new Table(3, "万人场三号房", 100000)};
    private final Map<StubClient, Table> at = new HashMap<StubClient, Table>();

    /** One table: its phase, banker, queue, bets and the last deal. */
    final class Table {
        final int id;
        final String name;
        final int minBet;
        int state;
        long phaseEnd;
        int bankerId;
        int partnerId;
        int remaining;
        boolean bankerLeaves;
        final List<Integer> queue = new ArrayList<Integer>();
        final Set<Integer> guests = new LinkedHashSet<Integer>();
        final Map<Integer, int[]> bets = new HashMap<Integer, int[]>();
        final int[] totals = new int[4];
        byte[][] cards = new byte[5][3];
        byte[] types = new byte[5];

        Table(int id, String name, int minBet) {
            this.id = id;
            this.name = name;
            this.minBet = minBet;
        }

        int minAsset() {
            return minBet * 1000;
        }

        int minPartnerGold() {
            return minBet * 10;
        }

        long bank() {
            StubPlayer p = server.player(bankerId);
            return p == null ? SYSTEM_BANK : p.getCoins();
        }

        List<StubClient> clients() {
            List<StubClient> list = new ArrayList<StubClient>();
            for (Map.Entry<StubClient, Table> e : at.entrySet()) {
                if (e.getValue() == this) {
                    list.add(e.getKey());
                }
            }
            return list;
        }

        /** Connected players and the fans who came along with them. */
        Set<Integer> players() {
            Set<Integer> ids = new LinkedHashSet<Integer>();
            for (StubClient c : clients()) {
                ids.add(c.getUserId());
            }
            ids.addAll(guests);
            return ids;
        }
    }

    public WrcRoom(GameServer server, JSONObject roomEntry) {
        super(server, roomEntry);
        this.roundMillis = roomEntry.optInt("roundMillis", 30000);
        for (Table t : tables) {
            schedule(() -> startWaiting(t), 0);
        }
    }

    // ---- round cycle: waiting (1), bets (2), deal and show (3), each a share of roundMillis ----

    private void startWaiting(Table t) {
        phase(t, 1, roundMillis * 2 / 10);
        schedule(() -> startBets(t), roundMillis * 2 / 10);
    }

    private void startBets(Table t) {
        phase(t, 2, roundMillis * 5 / 10);
        schedule(() -> startOpen(t), roundMillis * 5 / 10);
    }

    private void startOpen(Table t) {
        List<Byte> deck = new ArrayList<Byte>();
        for (int s = 0; s < 4; s++) {
            for (int r = 1; r <= 13; r++) {
                deck.add((byte) (s * 16 + r));
            }
        }
        Collections.shuffle(deck, random);
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 3; j++) {
                t.cards[i][j] = deck.get(i * 3 + j);
            }
            t.types[i] = (byte) handType(t.cards[i]);
        }
        int openMillis = roundMillis * 3 / 10;
        phase(t, 3, openMillis);
        byte[] deal = new byte[20];
        for (int i = 0; i < 5; i++) {
            System.arraycopy(t.cards[i], 0, deal, i * 3, 3);
        }
        System.arraycopy(t.types, 0, deal, 15, 5);
        for (StubClient c : t.clients()) {
            c.send(DEAL, deal);
        }
        schedule(() -> show(t), openMillis / 3);
        schedule(() -> startWaiting(t), openMillis);
    }

    private void phase(Table t, int state, int millis) {
        t.state = state;
        t.phaseEnd = System.currentTimeMillis() + millis;
        sendTableInfo(t);
    }

    /** Seats 1..4 against the banker (seat 0); then the banker's term counts down. */
    private void show(Table t) {
        byte[] ranks = new byte[4];
        int[] scores = new int[4];
        Map<Integer, Integer> wins = new HashMap<Integer, Integer>();
        for (int i = 0; i < 4; i++) {
            boolean seatWins = compare(t.cards[i + 1], t.cards[0]) > 0;
            int odds = ODDS[(seatWins ? t.types[i + 1] : t.types[0]) - 1];
            ranks[i] = (byte) odds;
            for (Map.Entry<Integer, int[]> e : t.bets.entrySet()) {
                int bet = e.getValue()[i];
                if (bet == 0) {
                    continue;
                }
                int delta = seatWins ? bet * odds : -bet * odds;
                StubPlayer p = server.player(e.getKey());
                if (seatWins) {
                    p.setCoins(p.getCoins() + bet + delta);
                } else {
                    p.takeCoins(Math.min(p.getCoins(), (long) bet * (odds - 1)));
                }
                payBanker(t, -delta);
                scores[i] += delta;
                wins.merge(e.getKey(), delta, Integer::sum);
            }
        }
        for (StubClient c : t.clients()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            put(out, ranks);
            for (int s : scores) {
                putInt(out, s, 4);
            }
            putInt(out, wins.getOrDefault(c.getUserId(), 0), 4);
            putInt(out, coins(c.getUserId()), 4);
            c.send(RANK, out.toByteArray());
        }
        t.bets.clear();
        Arrays.fill(t.totals, 0);
        nextBanker(t);
    }

    private void payBanker(Table t, int amount) {
        StubPlayer banker = server.player(t.bankerId);
        if (banker != null) {
            banker.setCoins(Math.max(0, banker.getCoins() + amount));
        }
    }

    private void nextBanker(Table t) {
        StubPlayer banker = server.player(t.bankerId);
        if (banker != null) {
            t.remaining--;
            if (banker.getCoins() < t.minAsset()) {
                send(t, t.bankerId, DEALER_REPLY, new byte[] {0, 3});
            } else if (t.remaining > 0 && !t.bankerLeaves) {
                return;
            }
        }
        t.bankerId = 0;
        t.partnerId = 0;
        t.remaining = 0;
        t.bankerLeaves = false;
        while (!t.queue.isEmpty()) {
            int next = t.queue.remove(0);
            if (coins(next) >= t.minAsset()) {
                t.bankerId = next;
                t.remaining = BANKER_ROUNDS;
                break;
            }
        }
    }

    /** Hand types: 6 three of a kind, 5 straight flush, 4 flush, 3 straight, 2 pair, 1 high card. */
    static int handType(byte[] cards) {
        int[] v = values(cards);
        boolean flush = cards[0] / 16 == cards[1] / 16 && cards[1] / 16 == cards[2] / 16;
        boolean straight = (v[0] == v[1] + 1 && v[1] == v[2] + 1) || (v[0] == 14 && v[1] == 3 && v[2] == 2);
        if (v[0] == v[2]) {
            return 6;
        } else if (straight && flush) {
            return 5;
        } else if (flush) {
            return 4;
        } else if (straight) {
            return 3;
        } else if (v[0] == v[1] || v[1] == v[2]) {
            return 2;
        }
        return 1;
    }

    /** Card values high to low, the ace as 14. */
    static int[] values(byte[] cards) {
        int[] v = new int[3];
        for (int i = 0; i < 3; i++) {
            int r = cards[i] % 16;
            v[i] = r == 1 ? 14 : r;
        }
        Arrays.sort(v);
        return new int[] {v[2], v[1], v[0]};
    }

    /** Above 0 when a beats b; ties go to b (the banker). */
    static int compare(byte[] a, byte[] b) {
        int d = handType(a) - handType(b);
        if (d != 0) {
            return d;
        }
        int[] va = pairFirst(values(a));
        int[] vb = pairFirst(values(b));
        for (int i = 0; i < 3; i++) {
            if (va[i] != vb[i]) {
                return va[i] - vb[i];
            }
        }
        return 0;
    }

    private static int[] pairFirst(int[] v) {
        return v[1] == v[2] && v[0] != v[1] ? new int[] {v[1], v[2], v[0]} : v;
    }

    // ---- messages ----

    @Override
    public void onConnect(StubClient c) {
    }

    @Override
    public void onMessage(StubClient c, int messageId, byte[] body) {
        ByteReader in = new ByteReader(body);
        Table t = at.get(c);
        switch (messageId) {
        case ENTER:
            enter(c, in.readInt(), in.readInt());
            break;
        case BET:
            if (t != null) {
                bet(c, t, in.readByte(), in.readInt());
            }
            break;
        case DEALER:
            if (t != null) {
                dealer(c, t, in.readByte() == 1);
            }
            break;
        case BUY:
            buy(c, in.readByte());
            break;
        case INVITE:
            if (t != null) {
                invite(c, t, in.readInt());
            }
            break;
        case VOICE:
            if (t != null) {
                for (StubClient other : t.clients()) {
                    other.send(VOICE_NOTIFY, body);
                }
            }
            break;
        case EMOJI:
            // the emoji goes on to the table with its sender's name before it
            if (t != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                put(out, ByteReader.toFixedBytes(server.player(c.getUserId()).getNickName(), 32));
                put(out, body);
                for (StubClient other : t.clients()) {
                    other.send(EMOJI_NOTIFY, out.toByteArray());
                }
            }
            break;
        case ROOM_LIST: {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            putInt(out, tables.length, 1);
            for (Table r : tables) {
                putInt(out, r.id, 4);
                put(out, ByteReader.toFixedBytes(r.name, 32));
                putInt(out, r.players().size(), 4);
            }
            c.send(ROOMS, out.toByteArray());
            break;
        }
        case PLAYER_LIST:
            if (t != null) {
                Set<Integer> ids = t.players();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                putInt(out, ids.size(), 4);
                for (int id : ids) {
                    StubPlayer p = server.player(id);
                    putInt(out, id, 4);
                    put(out, ByteReader.toFixedBytes(p.getNickName(), 32));
                    putInt(out, p.getGender(), 1);
                    putInt(out, (int) p.getCoins(), 4);
                    putInt(out, t.queue.contains(id) ? 1 : 0, 1);
                }
                c.send(PLAYERS, out.toByteArray());
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onClose(StubClient c) {
        Table t = at.remove(c);
        if (t != null) {
            t.queue.remove((Integer) c.getUserId());
            if (c.getUserId() == t.bankerId) {
                t.bankerId = 0;
                t.partnerId = 0;
                t.remaining = 0;
            } else if (c.getUserId() == t.partnerId) {
                t.partnerId = 0;
            }
            sendTableInfo(t);
        }
    }

    private void enter(StubClient c, int userId, int roomId) {
        StubPlayer p = server.player(userId);
        Table target = null;
        for (Table r : tables) {
            if (r.id == roomId || (roomId == 0 && target == null)) {
                target = r;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (p == null || target == null) {
            putInt(out, 1, 1);
            putInt(out, 0, 4);
            put(out, new byte[32]);
            put(out, new byte[16]);
            put(out, ByteReader.toFixedBytes(p == null ? "用户不存在，无法进入万人场" : "房间不存在", 96));
            c.send(ENTER_REPLY, out.toByteArray());
            return;
        }
        Table old = at.get(c);
        if (old != null) {
            old.queue.remove((Integer) userId);
        }
        c.setUserId(userId);
        at.put(c, target);
        for (int fan : p.getFans()) {
            if (server.player(fan) != null) {
                target.guests.add(fan);
            }
        }
        putInt(out, 0, 1);
        putInt(out, target.id, 4);
        put(out, ByteReader.toFixedBytes(target.name, 32));
        putInt(out, (int) p.getCoins(), 4);
        putInt(out, p.getGems(), 4);
        putInt(out, target.minBet, 4);
        putInt(out, target.minPartnerGold(), 4);
        put(out, new byte[96]);
        c.send(ENTER_REPLY, out.toByteArray());
        sendTableInfo(target);
    }

    /** Result 0 taken, 1 under the table's minimum (or the banker betting), 2 too few coins, 3 seat full. */
    private void bet(StubClient c, Table t, int area, int amount) {
        int uid = c.getUserId();
        int result;
        if (t.state != 2 || area < 1 || area > 4) {
            return;
        } else if (amount < t.minBet || uid == t.bankerId || uid == t.partnerId) {
            result = 1;
        } else if (coins(uid) < amount) {
            result = 2;
        } else if (t.totals[area - 1] + (long) amount > t.bank() / 20) {
            result = 3;
        } else {
            server.player(uid).takeCoins(amount);
            t.bets.computeIfAbsent(uid, k -> new int[4])[area - 1] += amount;
            t.totals[area - 1] += amount;
            result = 0;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        putInt(out, result, 1);
        putInt(out, coins(uid), 4);
        c.send(BET_REPLY, out.toByteArray());
        if (result == 0) {
            sendTableInfo(t);
        }
    }

    /** Apply: 0 queued, 1 already queued or dealing, 2 below the minimum assets. Cancel: 0 done, 1 not queued. */
    private void dealer(StubClient c, Table t, boolean apply) {
        Integer uid = c.getUserId();
        int result;
        if (apply) {
            if (t.queue.contains(uid) || uid == t.bankerId || uid == t.partnerId) {
                result = 1;
            } else if (coins(uid) < t.minAsset()) {
                result = 2;
            } else {
                t.queue.add(uid);
                result = 0;
            }
        } else if (t.queue.remove(uid)) {
            result = 0;
        } else if (uid == t.bankerId) {
            t.bankerLeaves = true;
            result = 0;
        } else {
            result = 1;
        }
        sendTableInfo(t);
        c.send(DEALER_REPLY, new byte[] {(byte) (apply ? 1 : 0), (byte) result});
    }

    private void buy(StubClient c, int pkg) {
        StubPlayer p = server.player(c.getUserId());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (p != null && pkg >= 1 && pkg <= 3 && p.takeGems(PACKAGES[pkg - 1][0])) {
            p.setCoins(p.getCoins() + PACKAGES[pkg - 1][1] + PACKAGES[pkg - 1][2]);
            putInt(out, 0, 1);
            putInt(out, PACKAGES[pkg - 1][1], 4);
            putInt(out, PACKAGES[pkg - 1][2], 4);
        } else {
            putInt(out, 1, 1);
            put(out, new byte[8]);
        }
        putInt(out, p == null ? 0 : p.getGems(), 4);
        putInt(out, coins(c.getUserId()), 4);
        c.send(SHOP, out.toByteArray());
    }

    private void invite(StubClient c, Table t, int target) {
        String text;
        int result = 1;
        StubPlayer p = server.player(target);
        if (c.getUserId() != t.bankerId) {
            text = "您不是庄家，不能邀请合伙";
        } else if (t.partnerId != 0) {
            text = "已有合伙人了";
        } else if (p == null || !t.players().contains(target) || target == t.bankerId) {
            text = "该玩家不能合伙上庄";
        } else if (p.getCoins() < t.minPartnerGold()) {
            text = "该玩家资产不足，不能合伙上庄";
        } else {
            t.partnerId = target;
            result = 0;
            text = "已邀请" + p.getNickName() + "合伙上庄";
        }
        c.send(INVITE_REPLY, ByteReader.toFixedBytes(text, 96));
        if (result == 0) {
            sendTableInfo(t);
        }
    }

    /** The table as each client sees it (own bets and coins). */
    private void sendTableInfo(Table t) {
        int seconds = (int) Math.max(0, (t.phaseEnd - System.currentTimeMillis() + 999) / 1000);
        StubPlayer banker = server.player(t.bankerId);
        for (StubClient c : t.clients()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            putInt(out, t.state, 1);
            putInt(out, seconds, 4);
            putInt(out, t.remaining, 1);
            putInt(out, t.minAsset(), 4);
            putInt(out, t.bankerId, 4);
            put(out, ByteReader.toFixedBytes(banker == null ? "系统庄家" : banker.getNickName(), 32));
            putInt(out, t.partnerId, 4);
            putInt(out, t.queue.size(), 1);
            for (int id : t.queue) {
                putInt(out, id, 4);
                put(out, ByteReader.toFixedBytes(server.player(id).getNickName(), 32));
                putInt(out, coins(id), 4);
            }
            for (int total : t.totals) {
                putInt(out, total, 4);
            }
            int[] own = t.bets.getOrDefault(c.getUserId(), new int[4]);
            for (int b : own) {
                putInt(out, b, 4);
            }
            putInt(out, coins(c.getUserId()), 4);
            c.send(TABLE_INFO, out.toByteArray());
        }
    }

    private void send(Table t, int userId, int messageId, byte[] body) {
        for (StubClient c : t.clients()) {
            if (c.getUserId() == userId) {
                c.send(messageId, body);
            }
        }
    }

    private int coins(int userId) {
        StubPlayer p = server.player(userId);
        return p == null ? 0 : (int) Math.min(Integer.MAX_VALUE, p.getCoins());
    }

    private static void putInt(ByteArrayOutputStream out, long value, int n) {
        put(out, ByteUtils.int2Bytes(value, n));
    }

    private static void put(ByteArrayOutputStream out, byte[] b) {
        out.write(b, 0, b.length);
    }
}
