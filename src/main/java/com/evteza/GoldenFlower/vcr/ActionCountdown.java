/*
 * Runs the per-second action countdown shown during a round: it holds a count, draws a frame for
 * the current state plus the number, and plays cues as the count falls. The controller and
 * VCRAddListener call setState to switch phase and reload the count. VCRTickTask calls tick once a
 * second on the timer thread. In OPEN, once the count has reached zero, the next tick switches
 * both this countdown and the game controller to WAITING with a count of 5.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class ActionCountdown
{
    private VCRActivity activity;
    /**
     * frames[0], [1] and [2] are drawn for WAITING, ADD and OPEN, and are loaded from three
     * consecutive resource IDs.
     */
    private Bitmap[] frames;
    private VCRState state;
    private int count;
    /**
     * bonusPending and bonusAt schedule a one-shot key 5 cue two ticks after an ADD phase that
     * started above 5.
     */
    private boolean bonusPending;
    /**
     * Count at the latest switch into ADD; no other state updates it.
     */
    private int startCount;
    private int bonusAt;
    
    public ActionCountdown(final VCRActivity activity) {
        this.activity = activity;
        this.frames = new Bitmap[3];
        for (int i = 0; i < 3; ++i) {
            this.frames[i] = activity.loadBitmap(2130839021 + i);
        }
        this.state = VCRState.LOADING;
    }
    
    public final int getCount() {
        return this.count;
    }
    
    /**
     * LOADING, DEAL and END draw nothing.
     */
    public final void draw(final Canvas canvas, final Paint paint) {
        switch (this.state) {
            case WAITING: {
                this.activity.getLayoutHelper().drawBitmap(this.frames[0], 550.0f, 45.0f, canvas, paint);
                this.activity.getGameController().getNumberPainter().drawNumber(this.count, canvas, paint);
                break;
            }
            case ADD: {
                this.activity.getLayoutHelper().drawBitmap(this.frames[1], 550.0f, 45.0f, canvas, paint);
                this.activity.getGameController().getNumberPainter().drawNumber(this.count, canvas, paint);
                break;
            }
            case OPEN: {
                this.activity.getLayoutHelper().drawBitmap(this.frames[2], 550.0f, 45.0f, canvas, paint);
                this.activity.getGameController().getNumberPainter().drawNumber(this.count, canvas, paint);
                break;
            }
        }
    }
    
    public final void setState(final VCRState state, int count) {
        // Cleared on every call, so leaving ADD drops any cue still pending.
        this.bonusPending = false;
        switch (state) {
            case ADD: {
                this.activity.getSoundPlayer().play(new Random().nextInt(4) + 6);
                // Example: count 10 plays a random key from 6 to 9, then key 4, and sets bonusAt
                // to 8, so key 5 plays on the second tick. With a count of 5 or less, no bonus is
                // scheduled.
                if ((this.startCount = count) > 5) {
                    this.activity.getSoundPlayer().play(4);
                    this.bonusPending = true;
                    this.bonusAt = this.startCount - 2;
                    break;
                }
                break;
            }
        }
        this.count = count;
        this.state = state;
    }
    
    public final void tick() {
        if (this.state == VCRState.LOADING) {
            return;
        }
        // DEAL and END also count down here but play no cues; WAITING and ADD simply stop at zero.
        if (this.count > 0) {
            --this.count;
            if (this.state == VCRState.ADD) {
                if (this.bonusPending && this.count == this.bonusAt) {
                    this.bonusPending = false;
                    this.activity.getSoundPlayer().play(5);
                }
                // After the first two ticks, a random cue plays on counts divisible by 3 while the
                // bet areas are dealing chips. Starting from 10, that first happens at 6.
                if (this.startCount - this.count > 2 && this.count % 3 == 0 && this.activity.getGameController().getBetManager().isAnyActive()) {
                    this.activity.getSoundPlayer().play(new Random().nextInt(4) + 6);
                }
                // Plays key 14 on every tick that leaves the count at 4, 3, 2, 1 or 0.
                if (this.count < 5) {
                    this.activity.getSoundPlayer().play(14);
                }
            }
        }
        else if (this.state == VCRState.OPEN) {
            this.setState(VCRState.WAITING, 5);
            this.activity.getGameController().setState(VCRState.WAITING);
        }
    }
}
