/*
 * Maps layout coordinates onto the real screen. The constructor reads the display size and sets
 * the static scale factors, which the static helpers and the draw methods then apply. Because the
 * factors are static, anything built from design coordinates, such as TouchButton bounds, must be
 * created after a ScreenScaler. When both factors are exactly 1, the draw methods pass coordinates
 * through unchanged.
 */
package com.evteza.GoldenFlower.game;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

public final class ScreenScaler {
    private Rect scratchRect;
    private int screenWidth;
    private int screenHeight;
    /**
     * Static and shared by every caller; each new ScreenScaler overwrites them, and they stay 1
     * until the first one is built.
     */
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
    private boolean unscaled = false;

    public ScreenScaler(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        this.screenWidth = displayMetrics.widthPixels;
        this.screenHeight = displayMetrics.heightPixels;
        // Layout coordinates are designed for an 800x480 screen.
        if (!(this.screenWidth == 0 || this.screenHeight == 0)) {
            scaleX = this.screenWidth / 800.0f;
            scaleY = this.screenHeight / 480.0f;
        }
        if (scaleX == 1.0f && scaleY == 1.0f) {
            this.unscaled = true;
        }
        this.scratchRect = new Rect();
    }

    public static float scaleX(float value) {
        return scaleX * value;
    }

    /**
     * Truncates toward zero: with scaleX at 1.6, 15 becomes 24 and 7 becomes 11.
     */
    public static int scaleX(int value) {
        return (int) (scaleX * value);
    }

    public static float scaleY(float value) {
        return scaleY * value;
    }

    /**
     * Scales only the position; the bitmap is drawn at its own size.
     */
    public final void drawBitmap(Bitmap bitmap, float x, float y, Canvas canvas, Paint paint) {
        if (bitmap != null) {
            if (this.unscaled) {
                canvas.drawBitmap(bitmap, x, y, paint);
            } else {
                canvas.drawBitmap(bitmap, scaleX * x, scaleY * y, paint);
            }
        }
    }

    public final void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Canvas canvas, Paint paint) {
        if (bitmap != null) {
            if (this.unscaled) {
                canvas.drawBitmap(bitmap, src, dst, paint);
                return;
            }
            // Left and top are scaled, then width and height are scaled and truncated on their own
            // and added back; src is not touched. Example: dst (10,20)-(110,70) at 1.6 by 1.5
            // becomes (16,30)-(176,105). scratchRect is reused by every call.
            int left = (int) (dst.left * scaleX);
            int top = (int) (dst.top * scaleY);
            this.scratchRect.set(left, top, ((int) (dst.width() * scaleX)) + left, ((int) (dst.height() * scaleY)) + top);
            canvas.drawBitmap(bitmap, src, this.scratchRect, paint);
        }
    }

    /**
     * Scales only the baseline position; the text size comes from the paint as given.
     */
    public final void drawText(String text, float x, float y, Canvas canvas, Paint paint) {
        if (text != null) {
            if (this.unscaled) {
                canvas.drawText(text, x, y, paint);
            } else {
                canvas.drawText(text, scaleX * x, scaleY * y, paint);
            }
        }
    }

    public final boolean isUnscaled() {
        return this.unscaled;
    }
}
