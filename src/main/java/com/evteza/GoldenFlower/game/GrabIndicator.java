package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * Banner over the seat accused in a grab round. It blinks until showCaught(), then stays lit
 * with the caught text.
 */
public final class GrabIndicator {
    private GameActivity activity;
    private int seat;
    private boolean visible;
    private boolean caught;
    private int blink;

    public GrabIndicator(GameActivity gameActivity) {
        this.activity = gameActivity;
    }

    public final void setTarget(int seat) {
        this.seat = seat;
        this.visible = true;
        this.caught = false;
        this.blink = 0;
    }

    public final void showCaught() {
        this.caught = true;
    }

    public final void reset() {
        this.visible = false;
        this.caught = false;
    }

    public final void update() {
        // A 20-update cycle: lit for 14, dark for 6.
        this.blink = (this.blink + 1) % 20;
    }

    public final void draw(Canvas canvas, Paint paint) {
        if (this.visible && (this.caught || this.blink < 14)) {
            float x = SeatLayout.seatX[this.seat];
            float y = SeatLayout.seatY[this.seat] - 30;
            paint.setColor(this.caught ? 0xFFC62828 : 0xFFF57C00);
            canvas.drawRect(ScreenScaler.scaleX(x), ScreenScaler.scaleY(y), ScreenScaler.scaleX(x + SeatLayout.SEAT_WIDTH), ScreenScaler.scaleY(y + 28), paint);
            paint.setColor(0xFFFFFFFF);
            paint.setTextSize(ScreenScaler.scaleX(18));
            this.activity.getScreenScaler().drawText(this.activity.getString(this.caught ? R.string.game_grab_caught : R.string.game_grab_target), x + 8, y + 21, canvas, paint);
        }
    }
}
