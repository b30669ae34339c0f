/*
 * Shows the two prize winners of a round for SHOW_MILLIS and delays paying the own prize. show()
 * stores both players. When ownerId equals the logged-in user id, it also keeps the first player's
 * score as the prize. update, fed elapsed milliseconds, hides the view when the time is up and
 * only then adds the prize to the own SlotPlayer's score, with a sound. Until then, getPrize
 * exposes the amount not yet added.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.wrSlot.message.PairPlayer;
import com.zrspysz.mv.dz.R;

/**
 * The two prize winners of a round, shown for SHOW_MILLIS. The first one belongs to ownerId;
 * when that is the own user, the prize is kept apart from the shown score until the view closes,
 * then collected into it.
 */
public final class PairView {
    static final int SHOW_MILLIS = 3000;
    private final WrSlotActivity activity;
    private PairPlayer first;
    private PairPlayer second;
    private int prize;
    /**
     * -1 means hidden; from 0 upward it counts the milliseconds shown.
     */
    private int shownMillis = -1;

    PairView(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void show(int ownerId, PairPlayer first, PairPlayer second) {
        this.first = first;
        this.second = second;
        // Another show before the first ends restarts the count and replaces any pending prize.
        this.prize = ownerId == GameApplication.getInstance().getUserId() ? first.getScore() : 0;
        this.shownMillis = 0;
    }

    public final int getPrize() {
        return this.prize;
    }

    public final void update(int millis) {
        if (this.shownMillis >= 0) {
            this.shownMillis += millis;
            // With steps of 100 ms, the thirtieth call reaches 3000 and hides the view.
            if (this.shownMillis >= SHOW_MILLIS) {
                this.shownMillis = -1;
                // A zero or negative prize adds nothing and plays no sound; the prize is zeroed
                // after payment so it is added only once.
                if (this.prize > 0) {
                    SlotPlayer self = this.activity.getController().getSelf();
                    self.setScore(self.getScore() + this.prize);
                    this.activity.getSoundManager().play(50);
                    this.prize = 0;
                }
            }
        }
    }

    public final void draw(Canvas canvas, Paint paint) {
        // While shown, both players are set, because show assigns them before starting the count.
        if (this.shownMillis >= 0) {
            WrSlotController.box(canvas, paint, 120, 190, 420, 40, 0xFFB71C1C);
            paint.setColor(0xFFFFFFFF);
            // a 6201 with one winner leaves the second name empty
            String text = this.second.getName().isEmpty() ? this.activity.getString(R.string.wrslot_pair_one, this.first.getName(), this.first.getScore())
                    : this.activity.getString(R.string.wrslot_pair, this.first.getName(), this.first.getScore(), this.second.getName(), this.second.getScore());
            this.activity.getRenderer().drawText(text, 130.0F, 217.0F, canvas, paint);
        }
    }
}
