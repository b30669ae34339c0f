package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A chip win: chipCount chips fly one after another from the table's middle to a seat, then the
 * amount shows there. running turns false when the animation ends.
 */
public final class ChipWinAnimator {
    private static final int FLIGHT = 20;
    private GameActivity activity;
    private int chipCount;
    private int amount;
    private int seat;
    private int step;
    boolean running;

    public ChipWinAnimator(GameActivity gameActivity, int chipCount) {
        this.activity = gameActivity;
        this.chipCount = chipCount;
    }

    public final void start(int amount, int seat) {
        this.amount = amount;
        this.seat = seat;
        this.step = 0;
        this.running = true;
    }

    /**
     * Chip i leaves 3 updates after chip i - 1; the amount shows 20 updates after the last lands.
     */
    public final void update() {
        if (this.running && ++this.step > (this.chipCount - 1) * 3 + FLIGHT + 20) {
            this.running = false;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!this.running) {
            return;
        }
        float toX = SeatLayout.seatX[this.seat] + 90;
        float toY = SeatLayout.seatY[this.seat] + 60;
        paint.setColor(0xFFFFC107);
        for (int i = 0; i < this.chipCount; i++) {
            float t = Math.max(0, Math.min(FLIGHT, this.step - i * 3)) / (float) FLIGHT;
            canvas.drawCircle(ScreenScaler.scaleX(400 + (toX - 400) * t), ScreenScaler.scaleY(200 + (toY - 200) * t), ScreenScaler.scaleX(12f), paint);
        }
        if (this.step > (this.chipCount - 1) * 3 + FLIGHT) {
            paint.setTextSize(ScreenScaler.scaleX(26));
            this.activity.getScreenScaler().drawText("+" + this.amount, toX - 20, toY - 20, canvas, paint);
        }
    }
}
