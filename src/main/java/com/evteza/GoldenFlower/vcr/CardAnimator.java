/*
 * Runs a 30-update reveal once start gives it a hand type and a callback. Updates 0, 6 and 12 turn
 * cards 0, 1 and 2 face up, updates after 18 grow the hand-type bitmap, and the 30th update runs
 * the callback. The frame then stays at 30, so draw keeps showing all the cards and the full-size
 * image until the next start.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ActionCallback;

/**
 * Shows one hand: its three cards turn face up one after the other, then the hand-type image
 * grows to full size at (x, y); at the end the callback runs.
 */
public final class CardAnimator {
    private static final int FLIP_FRAMES = 6;
    private static final int GROW_FRAMES = 12;
    private VCRActivity activity;
    private PokerCardGroup group;
    private int x;
    private int y;
    private Bitmap typeBitmap;
    private ActionCallback callback;
    private int frame;
    private Rect src = new Rect();
    private Rect dst = new Rect();

    public CardAnimator(VCRActivity activity, PokerCardGroup group, int x, int y) {
        this.activity = activity;
        this.group = group;
        this.x = x;
        this.y = y;
    }

    public final void start(byte handType, ActionCallback callback) {
        this.typeBitmap = activity.getGameController().getBetZones().getChipImage(handType);
        this.callback = callback;
        this.frame = 0;
    }

    public final void update() {
        // A null callback means the reveal has not started or has already finished, and either way
        // the frame stays where it is.
        if (callback == null)
            return;
        if (frame % FLIP_FRAMES == 0 && frame / FLIP_FRAMES < 3)
            group.setFaceUp(frame / FLIP_FRAMES, true);
        if (++frame == 3 * FLIP_FRAMES + GROW_FRAMES) {
            ActionCallback done = callback;
            // The field is cleared before the call, so a start made inside the callback keeps its
            // new callback.
            callback = null;
            done.onAction();
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        group.draw(canvas, paint);
        int grow = frame - 3 * FLIP_FRAMES;
        if (typeBitmap != null && grow > 0) {
            // Bitmaps are already screen-scaled, so their design size is width / scaleX.
            int w = (int) (typeBitmap.getWidth() / com.evteza.GoldenFlower.game.ScreenScaler.scaleX) * grow / GROW_FRAMES;
            int h = (int) (typeBitmap.getHeight() / com.evteza.GoldenFlower.game.ScreenScaler.scaleY) * grow / GROW_FRAMES;
            src.set(0, 0, typeBitmap.getWidth(), typeBitmap.getHeight());
            dst.set(x, y, x + w, y + h);
            activity.getLayoutHelper().drawBitmap(typeBitmap, src, dst, canvas, paint);
        }
    }
}
