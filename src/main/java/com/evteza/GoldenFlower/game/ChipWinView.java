/*
 * Shows a chip-win animation and credits the won chips. start stores the amount and makes the view
 * visible. The next update adds that amount to the local player's chip count once, starts the
 * animator with it and plays sound key 3. Later update calls only advance the animator, and the
 * view hides itself once the animator stops running.
 */
package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

public final class ChipWinView {
    private int amount;
    private GameActivity activity;
    private ChipWinAnimator animator;
    private boolean visible;
    /**
     * Set on the first update after start, so the chips are credited once per start call even
     * though update runs every frame.
     */
    private boolean settled;

    public ChipWinView(GameActivity gameActivity) {
        this.activity = gameActivity;
        this.animator = new ChipWinAnimator(gameActivity, 5);
    }

    public final int getAmount() {
        return this.amount;
    }

    public final void start(int amount) {
        this.amount = amount;
        this.settled = false;
        this.visible = true;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible) {
            this.animator.draw(canvas, paint);
        }
    }

    public final void update() {
        if (this.visible) {
            if (!this.settled) {
                this.settled = true;
                // The credit happens before the animation starts, so the chip count already holds
                // the new total while the win is still animating.
                this.activity.getGame().getMyInfo().setChips(this.activity.getGame().getMyInfo().getChips() + this.amount);
                this.animator.start(this.amount, 0);
                this.activity.getGame().getEffects().playSound(3);
            }
            this.animator.update();
            if (!this.animator.running) {
                this.visible = false;
            }
        }
    }
}
