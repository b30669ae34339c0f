/*
 * Every public method formats its number and passes it to draw. draw sets alignment, scaled size
 * and colour, draws through the layout helper, and then restores the previous alignment so later
 * text is not shifted. Size and colour are left as set.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Draws the table's numbers: the countdown in its frame, area amounts, badge totals and labels.
 * Amounts are in units of 10000 gold as the callers pass them.
 */
public final class VCRNumberPainter {
    private VCRActivity activity;

    public VCRNumberPainter(VCRActivity activity) {
        this.activity = activity;
    }

    private void draw(String text, int x, int y, int size, int color, Paint.Align align, Canvas canvas, Paint paint) {
        // Only the alignment is saved and restored; the caller's text size and colour stay changed
        // afterwards.
        Paint.Align old = paint.getTextAlign();
        paint.setTextAlign(align);
        paint.setTextSize(ScreenScaler.scaleX(size));
        paint.setColor(color);
        activity.getLayoutHelper().drawText(text, x, y, canvas, paint);
        paint.setTextAlign(old);
    }

    /** The countdown seconds, right of the 110 x 36 phase frame drawn at (550, 45). */
    public final void drawNumber(int count, Canvas canvas, Paint paint) {
        // 668 is 550 + 110 + 8, which puts the text left-aligned just past the frame's right edge.
        // 73 lies near the frame's bottom (45 + 36 = 81).
        draw(String.valueOf(count), 668, 73, 26, 0xFFFFFF00, Paint.Align.LEFT, canvas, paint);
    }

    public final void drawAmount(int amount, int x, int y, Canvas canvas, Paint paint) {
        // (x, y) is the top of the text, above the area's button
        draw(amount + "万", x, y + 16, 15, 0xFFFFFF00, Paint.Align.CENTER, canvas, paint);
    }

    public final void drawBadgeNumber(int amount, int x, int y, Canvas canvas, Paint paint) {
        // Centred on x, 18 below y, in white, with no unit suffix.
        draw(String.valueOf(amount), x, y + 18, 16, 0xFFFFFFFF, Paint.Align.CENTER, canvas, paint);
    }

    public final void drawLabelNumber(int value, int x, int y, Canvas canvas, Paint paint) {
        // Prefixed with "x" and left-aligned. For example, value 3 draws "x3" starting at x, 22
        // below y.
        draw("x" + value, x, y + 22, 18, 0xFFFFFFFF, Paint.Align.LEFT, canvas, paint);
    }
}
