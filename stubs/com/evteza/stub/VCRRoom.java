/*
 * Stand-in for the video room's game server (VCRActivity, ids 4xxx): logs players in, runs the
 * bet / draw / settle round on a timer, and answers bets, gold-for-gems buys, add-fan, heartbeat
 * and leave from its own state. Bodies are written and read with the app's ByteUtils/ByteReader in
 * the order the client's vcr.message classes use.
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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class VCRRoom extends StubRoom {
    /** Chip levels in units of 10000 gold, as the client's VCRBetManager.betLevels. */
    static final int[] CHIPS = {1, 10, 99};
    /** Gold-for-gems options 1..3 (VCRChargeDialog): gem price, extra gold in percent. */
    static final int[] BUY_GEMS = {5, 100, 1000};
    static final int[] BUY_EXTRA = {0, 10, 20};
    static final int GOLD_PER_GEM = 100000;
    static final int WAIT_SECONDS = 5;

    private final int roundMillis;
    private final int pingMultiple;
    private final int maxBet;
    private final Random random = new Random();
    private final Map<Integer, int[]> bets = new HashMap<Integer, int[]>();
    private final Map<Integer, Set<Integer>> friends = new HashMap<Integer, Set<Integer>>();
    private final int[] areaTotals = new int[3];
    private byte[][] cards = new byte[2][3];
    private byte[] types = new byte[2];
    private int winner;
    private int state;
    private long phaseEnd;
    private int round;

    public VCRRoom(GameServer server, JSONObject roomEntry) {
        super(server, roomEntry);
        this.roundMillis = roomEntry.optInt("roundMillis", 8000);
        this.pingMultiple = roomEntry.optInt("pingMultiple", 8);
        this.maxBet = roomEntry.optInt("maxBet", 5000000);
        schedule(this::startBetting, 0);
    }

    // ---- round cycle: betting (state 1), draw (state 2) with its settlement, wait ----

    private void startBetting() {
        state = 1;
        round++;
        bets.clear();
        Arrays.fill(areaTotals, 0);
        dealHands();
        phaseEnd = System.currentTimeMillis() + roundMillis;
        for (StubClient c : getClients())
            if (c.getUserId() != 0)
                c.send(4100, roundBody(c));
        schedule(this::startDraw, roundMillis);
    }

    private void startDraw() {
        state = 2;
        phaseEnd = System.currentTimeMillis() + roundMillis;
        for (StubClient c : getClients())
            if (c.getUserId() != 0)
                c.send(4200, roundBody(c));
        // the settlement goes right after the draw, so the card zones know the player's wins
        // before their reveal ends
        settle();
    }

    private void settle() {
        state = 3;
        String bestName = "";
        int bestScore = 0;
        Map<Integer, Integer> payouts = new HashMap<Integer, Integer>();
        for (Map.Entry<Integer, int[]> e : bets.entrySet()) {
            int pay = payout(e.getValue())[winner];
            payouts.put(e.getKey(), pay);
            StubPlayer p = server.player(e.getKey());
            p.setCoins(p.getCoins() + pay);
            if (pay > bestScore) {
                bestScore = pay;
                bestName = p.getNickName();
            }
        }
        for (StubClient c : getClients()) {
            StubPlayer p = server.player(c.getUserId());
            if (p == null)
                continue;
            int[] wins = payout(bets.containsKey(c.getUserId()) ? bets.get(c.getUserId()) : new int[3]);
            Integer own = payouts.get(c.getUserId());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(ByteReader.toFixedBytes(p.getNickName(), 32), 0, 32);
            write(out, own == null ? 0 : own);
            out.write(ByteReader.toFixedBytes(bestName, 32), 0, 32);
            write(out, bestScore);
            out.write(winner);
            out.write(types[0]);
            out.write(types[1]);
            for (int i = 0; i < 3; i++)
                write(out, i == winner ? wins[i] : -bets(c.getUserId())[i]);
            c.send(4201, out.toByteArray());
            sendCurrency(c, p);
        }
        schedule(this::startBetting, roundMillis + (WAIT_SECONDS * 1000 > roundMillis ? roundMillis : WAIT_SECONDS * 1000));
    }

    /** What each area pays back for these stakes if it wins: z and x 1:1, ping its multiple. */
    private int[] payout(int[] stakes) {
        return new int[] {stakes[0] * 2, stakes[1] * 2, stakes[2] * (pingMultiple + 1)};
    }

    private int[] bets(int userId) {
        return bets.containsKey(userId) ? bets.get(userId) : new int[3];
    }

    /** 4100/4200 body, as GameStateNotify reads it; cards and types only in the draw. */
    private byte[] roundBody(StubClient c) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int left = (int) Math.max(1, (phaseEnd - System.currentTimeMillis() + 999) / 1000);
        write(out, state);
        write(out, state == 2 ? left + WAIT_SECONDS : left);
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 3; j++)
                out.write(state == 2 ? cards[i][j] : 0);
        out.write(state == 2 ? types[0] : 0);
        out.write(state == 2 ? types[1] : 0);
        for (int i = 0; i < 3; i++)
            write(out, areaTotals[i]);
        int[] own = bets(c.getUserId());
        for (int i = 0; i < 3; i++)
            write(out, own[i]);
        write(out, maxBet);
        write(out, round);
        return out.toByteArray();
    }

    // ---- hands: card byte = suit << 4 | rank (1..13, 1 = ace) ----

    private void dealHands() {
        List<Integer> deck = new ArrayList<Integer>();
        for (int s = 0; s < 4; s++)
            for (int r = 1; r <= 13; r++)
                deck.add(s << 4 | r);
        Collections.shuffle(deck, random);
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 3; j++)
                cards[i][j] = (byte) (int) deck.get(i * 3 + j);
            types[i] = (byte) handType(cards[i]);
        }
        int cmp = compare(cards[0], cards[1]);
        winner = cmp > 0 ? 0 : cmp < 0 ? 1 : 2;
    }

    /** Ranks high to low, ace 14; A-2-3 counts as the lowest straight (3, 2, 1). */
    static int[] ranks(byte[] hand) {
        int[] r = new int[3];
        for (int i = 0; i < 3; i++)
            r[i] = (hand[i] & 15) == 1 ? 14 : hand[i] & 15;
        Arrays.sort(r);
        int[] d = {r[2], r[1], r[0]};
        if (d[0] == 14 && d[1] == 3 && d[2] == 2)
            return new int[] {3, 2, 1};
        return d;
    }

    /** 1 high card, 2 pair, 3 straight, 4 flush, 5 straight flush, 6 three of a kind, 7 mixed 2-3-5. */
    static int handType(byte[] hand) {
        int[] r = ranks(hand);
        boolean flush = (hand[0] >> 4) == (hand[1] >> 4) && (hand[1] >> 4) == (hand[2] >> 4);
        boolean straight = r[0] - r[1] == 1 && r[1] - r[2] == 1;
        if (r[0] == r[2])
            return 6;
        if (straight && flush)
            return 5;
        if (flush)
            return 4;
        if (straight)
            return 3;
        if (r[0] == r[1] || r[1] == r[2])
            return 2;
        return r[0] == 5 && r[1] == 3 && r[2] == 2 ? 7 : 1;
    }

    /** Positive when a beats b; the mixed 2-3-5 beats only three of a kind. */
    static int compare(byte[] a, byte[] b) {
        int ta = handType(a), tb = handType(b);
        if (ta == 7 && tb == 6 || ta == 6 && tb == 7)
            return ta == 7 ? 1 : -1;
        ta = ta == 7 ? 1 : ta;
        tb = tb == 7 ? 1 : tb;
        if (ta != tb)
            return ta - tb;
        int[] ra = ranks(a), rb = ranks(b);
        if (ta == 2) {
            // the pair's rank first, then the odd card
            int pa = ra[1], pb = rb[1];
            if (pa != pb)
                return pa - pb;
            return (ra[0] + ra[2] - pa) - (rb[0] + rb[2] - pb);
        }
        for (int i = 0; i < 3; i++)
            if (ra[i] != rb[i])
                return ra[i] - rb[i];
        return 0;
    }

    // ---- messages ----

    @Override
    public void onConnect(StubClient c) {
    }

    @Override
    public void onClose(StubClient c) {
    }

    @Override
    public void onMessage(StubClient c, int messageId, byte[] body) {
        ByteReader in = new ByteReader(body);
        switch (messageId) {
            case 4011:
                login(c, short2(in));
                break;
            case 4020:
                c.send(4020, new byte[0]);
                break;
            case 4600:
                bet(c, server.player(short2(in)), in.readByte(), in.readByte());
                break;
            case 4700:
                c.send(4701, new byte[0]);
                c.close();
                break;
            case 4750: {
                StubPlayer p = server.player(short2(in));
                short2(in);
                buy(c, p, short2(in));
                break;
            }
            case 4760:
                addFan(c, short2(in), short2(in));
                break;
            default:
                break;
        }
    }

    /** 4012 (userId, name, gender, level, level, gold, gems), 4014 multiple, 4015 key, 4702 ready, then the round. */
    private void login(StubClient c, int userId) {
        StubPlayer p = server.player(userId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (p == null) {
            write(out, 100);
            c.send(4013, out.toByteArray());
            return;
        }
        c.setUserId(userId);
        write(out, userId);
        out.write(ByteReader.toFixedBytes(p.getNickName(), 32), 0, 32);
        out.write(p.getGender());
        out.write(p.getLevel());
        write(out, p.getLevel());
        write(out, (int) p.getCoins());
        write(out, p.getGems());
        c.send(4012, out.toByteArray());
        c.send(4014, ByteUtils.int2Bytes(pingMultiple, 4));
        c.send(4015, ByteUtils.int2Bytes(random.nextInt(Integer.MAX_VALUE), 4));
        c.send(4702, new byte[] {1});
        if (state != 3)
            c.send(state == 1 ? 4100 : 4200, roundBody(c));
    }

    /** Accepted only while betting, under the round's ceiling and with the gold for the chip. */
    private void bet(StubClient c, StubPlayer p, byte chip, byte area) {
        int amount = CHIPS[chip] * 10000;
        int[] own = bets(c.getUserId());
        if (state != 1 || p == null || own[0] + own[1] + own[2] + amount > maxBet || !p.takeCoins(amount))
            return;
        own[area] += amount;
        bets.put(c.getUserId(), own);
        areaTotals[area] += amount;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(chip);
        out.write(area);
        write(out, amount);
        for (int i = 0; i < 3; i++)
            write(out, areaTotals[i]);
        write(out, (int) p.getCoins());
        c.send(4601, out.toByteArray());
        ByteArrayOutputStream push = new ByteArrayOutputStream();
        for (int i = 0; i < 3; i++)
            write(push, areaTotals[i]);
        for (StubClient other : getClients())
            if (other != c)
                other.send(4300, push.toByteArray());
    }

    /** 4751 (gems left, gold bought, extra gold) then 4703, or 4752 (code 1) when gems are short. */
    private void buy(StubClient c, StubPlayer p, int option) {
        if (p == null || option < 1 || option > 3 || !p.takeGems(BUY_GEMS[option - 1])) {
            c.send(4752, new byte[] {1});
            return;
        }
        int gold = BUY_GEMS[option - 1] * GOLD_PER_GEM;
        int extra = gold * BUY_EXTRA[option - 1] / 100;
        p.setCoins(p.getCoins() + gold + extra);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, p.getGems());
        write(out, gold);
        write(out, extra);
        c.send(4751, out.toByteArray());
        sendCurrency(c, p);
    }

    /** A fan of the player becomes a friend once; 0 = added. */
    private void addFan(StubClient c, int userId, int fanId) {
        StubPlayer p = server.player(userId);
        Set<Integer> own = friends.get(userId);
        if (own == null)
            friends.put(userId, own = new HashSet<Integer>());
        boolean ok = p != null && Arrays.stream(p.getFans()).anyMatch(f -> f == fanId) && own.add(fanId);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, userId);
        write(out, fanId);
        out.write(ok ? 0 : 1);
        c.send(4761, out.toByteArray());
    }

    private void sendCurrency(StubClient c, StubPlayer p) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(out, c.getUserId());
        write(out, (int) p.getCoins());
        write(out, p.getGems());
        c.send(4703, out.toByteArray());
    }

    private static void write(ByteArrayOutputStream out, int value) {
        out.write(ByteUtils.int2Bytes(value, 4), 0, 4);
    }

    /** The client writes ids with ByteUtils.int2Bytes(x, 2). */
    private static int short2(ByteReader in) {
        byte[] b = in.readBytes(2);
        return (b[0] & 0xff) << 8 | (b[1] & 0xff);
    }
}
