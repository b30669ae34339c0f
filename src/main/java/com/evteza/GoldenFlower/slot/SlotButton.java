/*
 * Image button for the slot screen with three visual states: 0 normal, 1 pressed and 2 disabled.
 * The constructor loads the bitmaps and builds a hit rectangle, onTouch moves between states on
 * down and up events and fires callbacks, and draw picks the bitmap for the current state. The
 * release handler passed to the constructor runs on a completed press, while the optional click
 * handler runs on the press itself.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class SlotButton {
	private SlotActivity activity;
	private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap disabledBitmap;
    private int state;
    public Rect bounds;
    private SlotCallback clickHandler;
    private SlotCallback releaseHandler;
    private int posX;
    private int posY;
    
    public SlotButton(SlotActivity slotActivity, int normalResId, int pressedResId, int x, int y, SlotCallback handler) {
        normalBitmap = null;
        pressedBitmap = null;
        disabledBitmap = null;
        state = 0;
        activity = slotActivity;
        normalBitmap = activity.loadBitmap(normalResId);
        // A zero pressed id reuses the normal bitmap, so the pressed state looks the same as
        // normal.
        if(pressedResId != 0)
            pressedBitmap = activity.loadBitmap(pressedResId);
        else
            pressedBitmap = normalBitmap;
        disabledBitmap = null;
        clickHandler = null;
        releaseHandler = handler;
        posX = x;
        posY = y;
        // Only the position is scaled; width and height come from the bitmap as loaded. For
        // example, if x 100 scales to 150 and the bitmap is 60 wide, the rectangle runs from left
        // 150 to right 210.
        int scaledX = ScreenScaler.scaleX(x);
        int scaledY = (int)ScreenScaler.scaleY(y);
        int width = normalBitmap.getWidth();
        int height = normalBitmap.getHeight();
        bounds = new Rect();
        bounds.set(scaledX, scaledY, scaledX + width, scaledY + height);
    }
    
    public final void draw(Canvas canvas, Paint paint) {
        Bitmap bitmap;
        switch(state) {
	        default:
	        case 0:
	            bitmap = normalBitmap;
	            break;
	        case 1:
	            bitmap = pressedBitmap;
	            break;
	        case 2:
	            bitmap = disabledBitmap;
	            break;
        }
        
        activity.getLayoutHelper().drawBitmap(bitmap, posX, posY, canvas, paint);
    }
    
    public final void setClickHandler(SlotCallback handler) {
        // Null is ignored, so a click handler can be replaced once set but never cleared.
        if(handler != null)
            clickHandler = handler;
    }
    
    public final void setDisabled(boolean disabled) {
        if(disabled)
            state = 2;
        else
            state = 0;
    }
    
    /**
     * Returns true when the touch was used. A down inside bounds presses the button. An up inside
     * while pressed releases it and runs releaseHandler. Any other up resets the button to normal
     * and returns false. A down outside leaves the state alone.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        boolean touchHandled = true;
        if(state != 2) {
            if(down) {
                if(bounds.contains(x, y)) {
                    state = 1;
                    if(clickHandler != null)
                        clickHandler.onAction();
                } else
                    touchHandled = false;
            } else if(state == 1 && bounds.contains(x, y)) {
                state = 0;
                releaseHandler.onAction();
            } else {
                state = 0;
                touchHandled = false;
            }
        } else
            touchHandled = false;
        return touchHandled;
    }
}
