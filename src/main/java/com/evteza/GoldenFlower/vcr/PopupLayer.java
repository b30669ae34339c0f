/*
 * setMode chooses whether the picture shows and restarts the drop. update moves the drop frame up
 * to 10 while mode is 1, and draw places the bitmap according to that frame.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * A picture shown over the table. Mode 1 drops it in from above the screen to the middle of the
 * table (right of the 380-unit video strip); mode 0 hides it.
 */
public final class PopupLayer {
    private static final int FRAMES = 10;
    private VCRActivity activity;
    private Bitmap bitmap;
    private int mode;
    private int frame;

    public PopupLayer(VCRActivity activity) {
        this.activity = activity;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final void setMode(int mode) {
        this.mode = mode;
        this.frame = 0;
    }

    public final void update() {
        if (mode == 1 && frame < FRAMES)
            frame++;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (mode != 1 || bitmap == null)
            return;
        float w = bitmap.getWidth() / ScreenScaler.scaleX;
        float h = bitmap.getHeight() / ScreenScaler.scaleY;
        // At frame 0 the top edge is at -h, just above the screen, and at frame 10 it is at 240 -
        // h/2, centred on y 240. With h = 100, frame 5 gives 290 * 5 / 10 - 100 = 45.
        float y = (240 - h / 2 + h) * frame / FRAMES - h;
        // x 590 is halfway between 380 and 800.
        activity.getLayoutHelper().drawBitmap(bitmap, 590 - w / 2, y, canvas, paint);
    }
}
