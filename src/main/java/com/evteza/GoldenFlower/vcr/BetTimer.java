/*
 * Counts 50 updates down once and shows the time left as a shrinking bar; each instance fires its
 * listener only once.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Delay before a DOWN area offers its button: a bar at (x, y) that shrinks over FRAMES frames,
 * then the listener is told once.
 */
final class BetTimer {
    private static final int FRAMES = 50;
    private int x;
    private int y;
    private BetTimerListener listener;
    private int left = FRAMES;

    BetTimer(VCRActivity activity, int x, int y, BetTimerListener listener) {
        this.x = x;
        this.y = y;
        this.listener = listener;
    }

    final void update() {
        // left never rises again, so onTimeout runs on the update that brings it to 0 and every
        // later update does nothing.
        if (left > 0 && --left == 0)
            listener.onTimeout();
    }

    final void draw(Canvas canvas, Paint paint) {
        if (left > 0) {
            paint.setColor(0xFF33CC33);
            // The bar shrinks from a width of 163 units. At left 25 it is 163 * 25 / 50 = 81 in
            // integer math.
            canvas.drawRect(ScreenScaler.scaleX((float) x), ScreenScaler.scaleY((float) y),
                    ScreenScaler.scaleX((float) (x + 163 * left / FRAMES)), ScreenScaler.scaleY((float) (y + 4)), paint);
        }
    }
}
