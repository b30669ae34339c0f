package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * Seconds left for a seat, drawn at the seat's top-right corner until they run out or stop()
 * is called.
 */
public final class Countdown {
    private GameActivity activity;
    private int seat;
    private long endTime;
    private boolean running;

    public Countdown(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void start(int seat, int seconds) {
        this.seat = seat;
        this.endTime = SystemClock.uptimeMillis() + seconds * 1000L;
        this.running = true;
    }

    public final void stop() {
        this.running = false;
    }

    /** Whole seconds left, rounded up. */
    public final int getSecondsLeft() {
        return (int) ((this.endTime - SystemClock.uptimeMillis() + 999) / 1000);
    }

    public final void update() {
        if (this.running && getSecondsLeft() <= 0) {
            this.running = false;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.running) {
            float x = SeatLayout.seatX[this.seat] + SeatLayout.SEAT_WIDTH - 24;
            float y = SeatLayout.seatY[this.seat] + 22;
            paint.setColor(0xFFD32F2F);
            canvas.drawCircle(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), ScreenScaler.scaleX(18f), paint);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(ScreenScaler.scaleX(20));
            this.activity.getScreenScaler().drawText(String.valueOf(getSecondsLeft()), x - 6, y + 7, canvas, paint);
        }
    }
}
