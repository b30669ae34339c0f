/*
 * Draws a blinking outline around a bet area. start begins the blink from frame 0, update counts
 * frames only while running, and reset stops and hides it.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Marks the winning bet area: a frame around the area that blinks once started.
 */
public final class BettingSlider {
    private VCRActivity activity;
    private int x;
    private int y;
    private int width;
    private int height;
    private boolean running;
    private int frame;

    public BettingSlider(VCRActivity activity, int x, int y, VCRAreaStyle style) {
        this.activity = activity;
        this.x = x;
        this.y = y;
        // The frame reaches 11 units past the area on both sides and 9 above and below it.
        this.width = 163 + 22;
        // A PING area is 59 units tall and any other is 100, so the frame is 77 or 118 tall; its
        // width is always 185.
        this.height = (style == VCRAreaStyle.PING ? 59 : 100) + 18;
    }

    public final void start() {
        running = true;
        frame = 0;
    }

    public final void reset() {
        running = false;
        frame = 0;
    }

    public final void update() {
        if (running)
            frame++;
    }

    /** Shown 8 frames, hidden 8 frames. */
    public final void draw(Canvas canvas, Paint paint) {
        // Frames 0-7 draw and frames 8-15 are skipped, repeating every 16 frames.
        if (!running || frame / 8 % 2 != 0)
            return;
        Paint.Style old = paint.getStyle();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenScaler.scaleX(4.0f));
        paint.setColor(0xFFFFD700);
        canvas.drawRect(ScreenScaler.scaleX((float) x), ScreenScaler.scaleY((float) y),
                ScreenScaler.scaleX((float) (x + width)), ScreenScaler.scaleY((float) (y + height)), paint);
        // Puts the caller's paint style back after the stroke draw.
        paint.setStyle(old);
    }
}
