/*
 * Image button drawn at a design position, with a touch rectangle computed once in screen pixels.
 * A touch-down inside arms it, and draw shows the pressed image while it is armed. The following
 * touch-up fires the action only if it is also inside, and every touch-up disarms the button.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchAction;

/**
 * Image button at a design position. A pressedResId of 0 reuses the normal image. The action
 * fires on a down followed by an up inside the bounds.
 */
public final class BitmapButton {
    private WrSlotActivity activity;
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private boolean pressed;
    private Rect bounds;
    private TouchAction action;
    private int posX;
    private int posY;

    public BitmapButton(WrSlotActivity activity, int normalResId, int pressedResId, int x, int y, TouchAction action) {
        this.activity = activity;
        this.normalBitmap = activity.loadBitmap(normalResId);
        this.pressedBitmap = pressedResId != 0 ? activity.loadBitmap(pressedResId) : this.normalBitmap;
        this.action = action;
        this.posX = x;
        this.posY = y;
        // Only the corner is scaled, because bitmaps from loadBitmap already have screen size;
        // their width and height are added as they are.
        int scaledX = (int) ScreenScaler.scaleX((float) x);
        int scaledY = (int) ScreenScaler.scaleY((float) y);
        this.bounds = new Rect(scaledX, scaledY, scaledX + this.normalBitmap.getWidth(), scaledY + this.normalBitmap.getHeight());
    }

    public final void draw(Canvas canvas, Paint paint) {
        this.activity.getRenderer().drawBitmap(this.pressed ? this.pressedBitmap : this.normalBitmap, this.posX, this.posY, canvas, paint);
    }

    public final boolean onTouch(int x, int y, boolean down) {
        boolean inside = this.bounds.contains(x, y);
        // A touch-down outside clears pressed, so a finger that slides in from outside never fires
        // the action.
        if (down) {
            this.pressed = inside;
            return inside;
        }
        // The return value tells the caller whether the touch was used: a down inside or a
        // completed press.
        boolean fire = this.pressed && inside;
        this.pressed = false;
        if (fire) {
            this.action.onTriggered();
        }
        return fire;
    }
}
