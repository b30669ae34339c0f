/*
 * Moves a highlight square across the CardView lamp row. start picks the target lamp and the
 * number of steps, update advances one lamp per call and wraps around, and draw outlines the
 * current lamp. The highlight is hidden until the first start.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Light that runs around the lamps of CardView and stops on the winning lamp: one full turn,
 * then on to the first lamp of the winning fruit.
 */
public final class SlotView {
    private int position = -1;
    private int stepsLeft;

    public final void start(byte[] lamps, int fruit) {
        int target = 0;
        // Finds the first lamp equal to fruit; if none matches, the search stops at the last
        // index.
        while (target < lamps.length - 1 && lamps[target] != fruit) {
            target++;
        }
        this.position = 0;
        // The step count is one full lap plus the target. For 16 lamps and target 5 that is 21
        // steps, ending at (0+21)%16 = 5.
        this.stepsLeft = lamps.length + target;
    }

    public final boolean isRunning() {
        return this.stepsLeft > 0;
    }

    /**
     * One step per tick; returns true on the step that reaches the winning lamp.
     */
    public final boolean update(int lampCount) {
        if (this.stepsLeft > 0) {
            // The stop lands on the target only when lampCount equals the length of the lamps
            // passed to start.
            this.position = (this.position + 1) % lampCount;
            return --this.stepsLeft == 0;
        }
        return false;
    }

    /**
     * Ends the run early and leaves the highlight on its current lamp.
     */
    public final void stop() {
        this.stepsLeft = 0;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.position >= 0) {
            // The shared paint is switched to stroke for the outline and back to fill, which the
            // other box calls draw with.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3.0F);
            WrSlotController.box(canvas, paint, 20 + 34 * this.position, 62, 32, 32, 0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
