/*
 * Lets the local player pick an opponent to peek at. startPeek counts which of players 1 to 4 can
 * be peeked. With none it enables operate button 5 again and shows a toast, with one it peeks at
 * once, and with several it opens an overlay that draws a bobbing arrow and an eye for each
 * candidate. While the overlay is open, onTouch consumes every touch: a press on a candidate's eye
 * rectangle peeks at that player, and a tap in the hide area closes the overlay. update refreshes
 * the candidates each frame and closes the overlay when none are left.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.zrspysz.mv.dz.R;

public final class PeekPanel {
    private Bitmap arrowBitmap;
    private int[] arrowX;
    private int[] arrowY;
    /**
     * Vertical bob of the arrows in design pixels, ranging from 0 to 20 and subtracted from
     * arrowY.
     */
    private int arrowOffset;
    private GameActivity activity;
    /**
     * Design-space rectangle (260,120)-(540,320); a press followed by a release inside it closes
     * the overlay through HideCallback.
     */
    TouchButton hideArea;
    /**
     * Player index (1 to 4) of the last peekable player found, which is the only one when
     * peekCount is 1.
     */
    private int lastPlayer;
    private boolean offsetReversing;
    private boolean peeking;
    private Bitmap eyesBitmap;
    private int[] eyeX;
    private int[] eyeY;
    /**
     * Touch areas in screen pixels for slots 0 to 3, built from eyeX, eyeY, eyeWidth and
     * eyeHeight; they don't follow where the eye bitmap is drawn, because drawing uses SeatLayout.
     */
    Rect[] eyeRects;
    private int eyeWidth;
    private int eyeHeight;
    /**
     * Slot i stands for player i + 1; player 0 is never a candidate.
     */
    private boolean[] peekable;
    private int peekCount;

    public PeekPanel(GameActivity gameActivity) {
        this.peekable = new boolean[4];
        this.arrowX = new int[]{140, 155, 600, 610};
        this.arrowY = new int[]{220, 70, 70, 220};
        this.eyeX = new int[]{15, 35, 580, 590};
        this.eyeY = new int[]{235, 60, 60, 235};
        this.eyeWidth = 180;
        this.eyeHeight = 130;
        this.arrowOffset = 0;
        this.offsetReversing = false;
        this.peeking = false;
        this.activity = gameActivity;
        this.arrowBitmap = gameActivity.loadBitmap(R.drawable.game_arrow);
        this.eyesBitmap = gameActivity.loadBitmap(R.drawable.game_qw_eyes);
        this.eyeRects = new Rect[4];
        for (int i = 0; i < 4; i++) {
            // Scaled once here with ScreenScaler's static factors, so a ScreenScaler must already
            // exist. Example: at 1.6 by 1.5, slot 0 becomes (24,352)-(312,547).
            this.eyeRects[i] = new Rect(ScreenScaler.scaleX(this.eyeX[i]), (int) ScreenScaler.scaleY(this.eyeY[i]), ScreenScaler.scaleX(this.eyeX[i] + this.eyeWidth), (int) ScreenScaler.scaleY(this.eyeY[i] + this.eyeHeight));
        }
        this.hideArea = new TouchButton(260, 120, 540, 320, new HideCallback(this));
    }

    private void peekAt(int seat) {
        this.activity.getGame().getOperatePanel().getPeekControl().peek(seat);
    }

    /**
     * Recomputes the candidates from scratch. Example: with players 2 and 4 peekable, peekable is
     * {false, true, false, true}, peekCount is 2 and lastPlayer is 4.
     */
    private void refreshPeekable() {
        this.peekCount = 0;
        for (int i = 0; i < 4; i++) {
            if (this.activity.getGame().getPlayers().getPlayer(i + 1).canBePeeked()) {
                this.peekable[i] = true;
                this.lastPlayer = i + 1;
                this.peekCount++;
            } else {
                this.peekable[i] = false;
            }
        }
    }

    public final void startPeek() {
        if (!this.peeking) {
            refreshPeekable();
            if (this.peekCount > 0) {
                // A single candidate is peeked at directly, several need a choice.
                if (this.peekCount == 1) {
                    peekAt(this.lastPlayer);
                } else {
                    this.peeking = true;
                }
            } else {
                this.activity.getGame().getOperatePanel().setButtonEnabled(5, true);
                Toast.makeText(this.activity, "\u6ca1\u6709\u73a9\u5bb6\u53ef\u4ee5\u900f\u89c6\u4e86^_^", Toast.LENGTH_LONG).show();
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.peeking) {
            // The whole canvas is filled with a fixed colour first, and the arrows and eyes draw
            // on top of it.
            canvas.drawColor(2130706432);
            for (int i = 0; i < 4; i++) {
                if (this.peekable[i]) {
                    // arrowX and arrowY are design coordinates passed through ScreenScaler;
                    // arrowOffset lifts each arrow by up to 20.
                    this.activity.getScreenScaler().drawBitmap(this.arrowBitmap, this.arrowX[i], this.arrowY[i] - this.arrowOffset, canvas, paint);
                    this.activity.getScreenScaler().drawBitmap(this.eyesBitmap, SeatLayout.seatX[i + 1] + 10, SeatLayout.seatY[i + 1], canvas, paint);
                }
            }
        }
    }

    public final boolean onTouch(int x, int y, boolean pressed) {
        if (this.peeking) {
            if (pressed) {
                for (int i = 0; i < 4; i++) {
                    // Only presses select a player; a release over an eye does nothing here.
                    if (this.peekable[i] && this.eyeRects[i].contains(x, y)) {
                        this.peeking = false;
                        peekAt(i + 1);
                        return true;
                    }
                }
            }
            // Whether or not the hide area takes the touch, every touch is consumed while the
            // overlay is open, so nothing underneath reacts.
            if (this.hideArea.onTouch(x, y, pressed)) {
                return true;
            }
            return true;
        }
        return false;
    }

    public final void cancelPeek() {
        this.peeking = false;
    }

    /**
     * Arrow cycle example: the offset climbs from 0 to 20 over 20 frames, spends one frame
     * flipping direction, falls back to 0 over 20 frames and spends one more frame flipping, 42
     * frames in all.
     */
    public final void update() {
        if (this.peeking) {
            refreshPeekable();
            if (this.peekCount == 0) {
                // The overlay closes too, or it would keep taking every touch.
                this.peeking = false;
                this.activity.getGame().getOperatePanel().setButtonEnabled(5, true);
                this.activity.getGame().getOperatePanel().setState(OperateState.STATE_MY_OPERATE);
            } else if (!this.offsetReversing) {
                // Arrows bob up and down between offset 0 and 20.
                if (this.arrowOffset < 20) {
                    this.arrowOffset++;
                } else {
                    this.offsetReversing = true;
                }
            } else if (this.arrowOffset > 0) {
                this.arrowOffset--;
            } else {
                this.offsetReversing = false;
            }
        }
    }
}
