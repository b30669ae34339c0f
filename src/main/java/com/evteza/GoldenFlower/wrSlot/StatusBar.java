/*
 * Stores the banker id and the pool and draws them as one formatted line on the 800x36 band at the
 * top of the design screen; the setters only store, and draw reads the values each frame.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * Top line: banker and pool of the round.
 */
public final class StatusBar {
    private final WrSlotActivity activity;
    private int bankerId;
    private int pool;

    StatusBar(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void setBankerId(int bankerId) {
        this.bankerId = bankerId;
    }

    public final void setPool(int pool) {
        this.pool = pool;
    }

    public final void draw(Canvas canvas, Paint paint) {
        WrSlotController.box(canvas, paint, 0, 0, 800, 36, 0xFF3A1E5C);
        paint.setColor(0xFFFFFFFF);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_status, this.bankerId, this.pool), 10.0F, 28.0F, canvas, paint);
    }
}
