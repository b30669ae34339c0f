/*
 * Holds the own player's name, room score and total score, plus the bet countdown. draw paints the
 * score line at the bottom and, only while betting, the seconds left at the top. The countdown
 * keeps an absolute uptime end rather than counting ticks, so late frames still show the right
 * time.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import com.zrspysz.mv.dz.R;

/**
 * The own player: name, score in the room, total score, and the bet countdown of the round.
 */
public final class SlotPlayer {
    private final WrSlotActivity activity;
    private String name = "";
    private int score;
    private int totalScore;
    private boolean betting;
    /**
     * SystemClock.uptimeMillis value at which betting ends.
     */
    private long betEndTime;

    SlotPlayer(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final int getScore() {
        return this.score;
    }

    public final void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    /**
     * betting true opens the bets for timeLeft seconds; false means the result is on its way.
     */
    public final void startRound(boolean betting, int timeLeft) {
        this.betting = betting;
        // Multiplying by 1000L works in long, e.g. timeLeft 15 gives an end 15000 ms from now.
        this.betEndTime = SystemClock.uptimeMillis() + timeLeft * 1000L;
    }

    public final void finishRound() {
        this.betting = false;
    }

    public final void draw(Canvas canvas, Paint paint) {
        paint.setColor(0xFFFFFFFF);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_self, this.name, this.score, this.totalScore), 10.0F, 470.0F, canvas, paint);
        if (this.betting) {
            // Adding 999 rounds up, so 14001 ms left shows 15 and 1 ms shows 1. Once the end
            // passes while betting is still true, max clamps the display to 0.
            long left = Math.max(0L, (this.betEndTime - SystemClock.uptimeMillis() + 999L) / 1000L);
            paint.setColor(0xFFFFE040);
            this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_betting, (int) left), 420.0F, 28.0F, canvas, paint);
        }
    }
}
