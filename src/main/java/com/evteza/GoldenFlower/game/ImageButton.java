package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Image button at a design position. Every caller passes 0 as the disabled image: a disabled
 * button is drawn faded and ignores touches.
 */
public final class ImageButton {
    private GameActivity activity;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private int posX;
    private int posY;
    private Rect bounds;
    private boolean pressed;
    private boolean enabled = true;
    private ButtonListener listener;

    public ImageButton(GameActivity gameActivity, int normalResId, int pressedResId, int disabledResId, int x, int y, ButtonListener buttonListener) {
        this.activity = gameActivity;
        this.normalBitmap = gameActivity.loadBitmap(normalResId);
        this.pressedBitmap = gameActivity.loadBitmap(pressedResId);
        this.posX = x;
        this.posY = y;
        this.listener = buttonListener;
        // Bitmaps are loaded at screen size, so only the position is scaled.
        int left = ScreenScaler.scaleX(x);
        int top = (int) ScreenScaler.scaleY(y);
        this.bounds = new Rect(left, top, left + this.normalBitmap.getWidth(), top + this.normalBitmap.getHeight());
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.pressed = false;
    }

    public final void draw(Canvas canvas, Paint paint) {
        int alpha = paint.getAlpha();
        if (!this.enabled) {
            paint.setAlpha(90);
        }
        this.activity.getScreenScaler().drawBitmap(this.pressed ? this.pressedBitmap : this.normalBitmap, this.posX, this.posY, canvas, paint);
        paint.setAlpha(alpha);
    }

    /**
     * Returns whether the touch was used: a press inside, or a release inside after a press, which
     * runs the listener.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        if (!this.enabled) {
            return false;
        }
        if (down) {
            this.pressed = this.bounds.contains(x, y);
            return this.pressed;
        }
        boolean clicked = this.pressed && this.bounds.contains(x, y);
        this.pressed = false;
        if (clicked) {
            this.listener.onClick();
        }
        return clicked;
    }
}
