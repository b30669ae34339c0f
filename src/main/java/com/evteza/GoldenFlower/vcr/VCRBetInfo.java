/*
 * Plain holder of the player's round figures. Each setter stores its value as given, with no
 * check, and each getter returns it unchanged, so any comparison against the 10W floor or the
 * round ceiling is left to the code that reads these.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The player's figures for the bet checks of the current round: own gold, own bets this round,
 * the round's bet ceiling and the PING multiple.
 */
public final class VCRBetInfo {
    /** "不够10W，不能下注": the first bet of a round needs 10W gold. */
    private static final int MIN_GOLD = 100000;
    /**
     * Kept as a long, unlike the int bet fields, so a gold balance above Integer.MAX_VALUE still
     * fits.
     */
    private long userGold;
    private int placedBet;
    private int maxBet;
    private int multiple;
    private int totalBet;
    private int resultCode;

    public final void setGold(long gold) {
        userGold = gold;
    }

    public final long getUserGold() {
        return userGold;
    }

    public final int getMinGold() {
        return MIN_GOLD;
    }

    public final void addBet(int area, int amount) {
        // Every area adds into this one running sum, which only grows until resetBets clears it.
        placedBet += amount;
    }

    public final void resetBets() {
        // Back to zero, so the next addBet starts a fresh sum for the new round.
        placedBet = 0;
    }

    public final int getPlacedBet() {
        return placedBet;
    }

    /**
     * The round push's 13th int: the most one player may bet in this round.
     */
    public final void setMaxBet(int limit) {
        maxBet = limit;
    }

    public final int getMaxBet() {
        return maxBet;
    }

    /** PING pays this multiple (4014). */
    public final void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public final int getPingValue() {
        return multiple;
    }

    public final void setTotalBet(int totalBet) {
        this.totalBet = totalBet;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
