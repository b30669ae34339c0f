package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Image button at a design position. A pressedResId or disabledResId of 0 reuses the normal
 * image; without a disabled image a disabled button is drawn faded. Disabled buttons ignore
 * touches.
 */
public final class ImageButton {
    private GameActivity activity;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap disabledBitmap;
    private int posX;
    private int posY;
    private Rect bounds;
    private boolean pressed;
    private boolean enabled = true;
    private ButtonListener listener;

    public ImageButton(GameActivity gameActivity, int normalResId, int pressedResId, int disabledResId, int x, int y, ButtonListener buttonListener) {
        this.activity = gameActivity;
        this.normalBitmap = gameActivity.loadBitmap(normalResId);
        this.pressedBitmap = pressedResId != 0 ? gameActivity.loadBitmap(pressedResId) : this.normalBitmap;
        this.disabledBitmap = disabledResId != 0 ? gameActivity.loadBitmap(disabledResId) : null;
        this.posX = x;
        this.posY = y;
        this.listener = buttonListener;
        // Bitmaps are loaded at screen size, so only the position is scaled.
        int left = ScreenScaler.scaleX(x);
        int top = (int) ScreenScaler.scaleY((float) y);
        this.bounds = new Rect(left, top, left + this.normalBitmap.getWidth(), top + this.normalBitmap.getHeight());
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.pressed = false;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (!this.enabled && this.disabledBitmap == null) {
            int alpha = paint.getAlpha();
            paint.setAlpha(90);
            this.activity.getScreenScaler().drawBitmap(this.normalBitmap, this.posX, this.posY, canvas, paint);
            paint.setAlpha(alpha);
            return;
        }
        Bitmap bitmap = !this.enabled ? this.disabledBitmap : (this.pressed ? this.pressedBitmap : this.normalBitmap);
        this.activity.getScreenScaler().drawBitmap(bitmap, this.posX, this.posY, canvas, paint);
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
