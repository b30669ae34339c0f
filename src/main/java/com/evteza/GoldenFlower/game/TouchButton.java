/*
 * A rectangular touch area that reports presses and completed taps. A down event inside the bounds
 * marks it pressed and runs the optional press action, and a later up event inside the bounds
 * while pressed runs the release action. The bounds are scaled from design coordinates once, at
 * construction, so ScreenScaler's factors must be set first.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Rect;

public final class TouchButton {
    private TouchAction releaseListener;
    private TouchAction pressListener;
    private Rect bounds;
    /**
     * 1 from a press inside the bounds until the next up event, 0 otherwise.
     */
    private int pressed = 0;

    public TouchButton(int left, int top, int right, int bottom, TouchAction touchAction) {
        this.releaseListener = touchAction;
        this.pressListener = null;
        this.bounds = new Rect();
        this.bounds.set(ScreenScaler.scaleX(left), (int) ScreenScaler.scaleY(top), ScreenScaler.scaleX(right), (int) ScreenScaler.scaleY(bottom));
    }

    /**
     * A null argument is ignored, so a press action, once set, cannot be removed.
     */
    public final void setPressListener(TouchAction touchAction) {
        if (touchAction != null) {
            this.pressListener = touchAction;
        }
    }

    /**
     * Example: a down inside returns true and arms the button; an up inside then returns true and
     * runs the release action; an up outside returns false and disarms it. A down outside returns
     * false and leaves the pressed flag as it was.
     */
    public final boolean onTouch(int x, int y, boolean down) {
        if (down) {
            if (this.bounds.contains(x, y)) {
                this.pressed = 1;
                if (this.pressListener != null) {
                    this.pressListener.onTriggered();
                }
                return true;
            }
        } else if (this.pressed == 1 && this.bounds.contains(x, y)) {
            this.releaseListener.onTriggered();
            this.pressed = 0;
            return true;
        } else {
            this.pressed = 0;
        }
        return false;
    }
}
