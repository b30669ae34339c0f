/*
 * tick adds elapsed time and, once per PERIOD, either sends a ping or raises error 4; onReply
 * resets the count of missed replies.
 */
package com.evteza.GoldenFlower.wrSlot;

/**
 * Sends a ping every PERIOD ms of ticks; a reply clears the count of unanswered pings. After
 * MAX_MISSED unanswered pings the connection counts as lost (error 4).
 */
public final class Heartbeat {
    static final int PERIOD = 5000;
    static final int MAX_MISSED = 3;
    private final WrSlotActivity activity;
    private int elapsed;
    private int missed;

    Heartbeat(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void tick(int millis) {
        this.elapsed += millis;
        if (this.elapsed >= PERIOD) {
            // Reset to 0 rather than reduced by PERIOD, so any overshoot past 5000 is dropped.
            this.elapsed = 0;
            // Pings go out at counts 1 to 3. Without an onReply, the fourth period reaches 4 and
            // calls showError(4) instead; showError ignores repeated calls after the first.
            if (++this.missed > MAX_MISSED) {
                this.activity.showError(4);
            } else {
                this.activity.getNetHandler().sendPing();
            }
        }
    }

    public final void onReply() {
        this.missed = 0;
    }
}
