/*
 * Animates a box sliding in a straight line between two seat boxes. start sets the seats and
 * zeroes the step, update advances one step per call, and draw places the box at the fraction step
 * / 25 of the way.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Box that moves from a grabbing seat to the accused seat over 25 updates.
 */
public final class SeatChipView {
    private static final int STEPS = 25;
    private int fromSeat;
    private int toSeat;
    private int step;
    private boolean running;

    public SeatChipView(GameActivity gameActivity) {
    }

    public final void reset() {
        this.running = false;
    }

    public final void start(int seat, int targetSeat) {
        this.fromSeat = seat;
        this.toSeat = targetSeat;
        this.step = 0;
        this.running = true;
    }

    public final void update() {
        // The step reaches 25 only to stop the run, so the box is last drawn at step 24, just
        // short of the target.
        if (this.running && ++this.step >= STEPS) {
            this.running = false;
        }
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.running) {
            // Example from seat 0 (x 310) to seat 2 (x 25) at step 10: 310 + (-2850 / 25.0) + 80 =
            // 310 - 114 + 80 = 276.
            float x = SeatLayout.seatX[this.fromSeat] + (SeatLayout.seatX[this.toSeat] - SeatLayout.seatX[this.fromSeat]) * this.step / (float) STEPS + 80;
            float y = SeatLayout.seatY[this.fromSeat] + (SeatLayout.seatY[this.toSeat] - SeatLayout.seatY[this.fromSeat]) * this.step / (float) STEPS + 50;
            paint.setColor(0xFFFFC107);
            canvas.drawRect(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), ScreenScaler.scaleX(x + 30), ScreenScaler.scaleY(y + 30), paint);
        }
    }
}
