/*
 * Defines a rectangular hit area that calls its release listener with its index when a touch both
 * starts and ends inside it. handleTouch tracks the press in state between the two calls.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

public final class TouchRegion
{
    private SelectListener releaseListener;
    private SelectListener pressListener;
    private int index;
    private Rect bounds;
    /**
     * 1 after a press inside the bounds, 0 otherwise; every release resets it.
     */
    private int state;
    
    public TouchRegion(final int left, final int right, final int index, final SelectListener releaseListener) {
        this.state = 0;
        this.releaseListener = releaseListener;
        this.pressListener = null;
        this.index = index;
        this.bounds = new Rect();
        // The horizontal edges come from the arguments and the vertical edges are fixed at 355 and
        // 405 design units, all scaled to screen pixels.
        this.bounds.set((int)ScreenScaler.scaleX((float)left), (int)ScreenScaler.scaleY(355.0f), (int)ScreenScaler.scaleX((float)right), (int)ScreenScaler.scaleY(405.0f));
    }
    
    /**
     * press true means a press and false a release; returns whether the touch was handled here.
     */
    public final boolean handleTouch(final int x, final int y, final boolean press) {
        boolean handled = true;
        if (press) {
            if (this.bounds.contains(x, y)) {
                this.state = 1;
                if (this.pressListener != null) {
                    this.pressListener.onSelect(this.index);
                }
                return handled;
            }
            // A press outside leaves state unchanged.
            handled = false;
            return handled;
        }
        // Example: a press inside, a drag out and a release outside is not handled, fires no
        // callback, and puts state back to 0.
        if (this.state == 1 && this.bounds.contains(x, y)) {
            this.releaseListener.onSelect(this.index);
        }
        else {
            handled = false;
        }
        this.state = 0;
        return handled;
    }
}
