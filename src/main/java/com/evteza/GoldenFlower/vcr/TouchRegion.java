package com.evteza.GoldenFlower.vcr;

import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * A tap area whose width is given by the caller and whose height is a fixed band; coordinates are
 * design units scaled to the screen.
 */
public final class TouchRegion
{
    private SelectListener releaseListener;
    private SelectListener pressListener;
    private int index;
    private Rect bounds;
    private int state;
    
    public TouchRegion(final int n, final int n2, final int index, final SelectListener releaseListener) {
        this.state = 0;
        this.releaseListener = releaseListener;
        this.pressListener = null;
        this.index = index;
        this.bounds = new Rect();
        // The vertical range is always 355 to 405 before scaling; only the left and right edges
        // vary.
        this.bounds.set((int)ScreenScaler.scaleX((float)n), (int)ScreenScaler.scaleY(355.0f), (int)ScreenScaler.scaleX((float)n2), (int)ScreenScaler.scaleY(405.0f));
    }
    
    /**
     * b true means a press and false a release; returns whether the touch was handled here.
     */
    public final boolean handleTouch(final int n, final int n2, final boolean b) {
        boolean b2 = true;
        if (b) {
            if (this.bounds.contains(n, n2)) {
                this.state = 1;
                if (this.pressListener != null) {
                    this.pressListener.onSelect(this.index);
                }
                return b2;
            }
            b2 = false;
            return b2;
        }
        // The release listener fires only when the press also began inside, so dragging in from
        // outside does nothing.
        if (this.state == 1 && this.bounds.contains(n, n2)) {
            this.releaseListener.onSelect(this.index);
        }
        else {
            b2 = false;
        }
        // Every release clears the pressed state, whether or not it landed inside.
        this.state = 0;
        return b2;
    }
}
