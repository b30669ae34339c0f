/*
 * Draws a seat's three face-down cards as rectangles that slide down into place after show();
 * hide() only stops drawing and leaves the offset as it is.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * The three face-down cards of a seat taking part in a grab round. They slide down into place
 * after show().
 */
public final class SeatCardView {
    private int seat;
    private boolean visible;
    private int offset;

    public SeatCardView(GameActivity gameActivity, int seat) {
        this.seat = seat;
    }

    public final void show() {
        this.visible = true;
        // The cards start 20 units above their resting place, and update takes off 2 per call, so
        // they land after 10 updates.
        this.offset = 20;
    }

    public final void hide() {
        this.visible = false;
    }

    public final void update() {
        if (this.offset > 0) {
            this.offset -= 2;
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            float y = SeatLayout.seatY[this.seat] + 56 - this.offset;
            for (int i = 0; i < 3; i++) {
                // Cards sit 26 units apart but are 34 wide, so each overlaps the next by 8; the
                // last one ends at seatX + 176, inside the 180-wide seat box.
                float x = SeatLayout.seatX[this.seat] + 90 + i * 26;
                paint.setColor(0xFFFFFFFF);
                canvas.drawRect(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), ScreenScaler.scaleX(x + 34), ScreenScaler.scaleY(y + 48), paint);
                paint.setColor(0xFF1565C0);
                canvas.drawRect(ScreenScaler.scaleX(x + 3), ScreenScaler.scaleY(y + 3), ScreenScaler.scaleX(x + 31), ScreenScaler.scaleY(y + 45), paint);
            }
        }
    }
}
