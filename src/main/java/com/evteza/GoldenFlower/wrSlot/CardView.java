/*
 * Stores the lamp bytes of the round and draws them as a row of coloured squares, each labelled
 * with the first character of its fruit name.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * The 16 lamps of the round: each byte is the fruit (area 0..7) of one lamp, in a colour of its
 * fruit.
 */
public final class CardView {
    static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF8E24AA, 0xFF6D4C41};
    private final WrSlotActivity activity;
    /**
     * Starts empty, so draw paints nothing before showCards; showCards keeps the caller's array
     * rather than copying it.
     */
    private byte[] lamps = new byte[0];

    CardView(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void showCards(byte[] cards) {
        this.lamps = cards;
    }

    public final byte[] getCards() {
        return this.lamps;
    }

    public final void draw(Canvas canvas, Paint paint) {
        String[] fruits = this.activity.getResources().getStringArray(R.array.wrslot_fruits);
        for (int i = 0; i < this.lamps.length; i++) {
            // The & 7 maps any byte into 0..7 for both COLORS and the fruit names, e.g. 9 becomes
            // 1. Lamp i sits at x = 20 + 34i, 32 px wide with a 2 px gap.
            WrSlotController.box(canvas, paint, 20 + 34 * i, 62, 32, 32, COLORS[this.lamps[i] & 7]);
            paint.setColor(0xFFFFFFFF);
            this.activity.getRenderer().drawText(fruits[this.lamps[i] & 7].substring(0, 1), 28.0F + 34 * i, 84.0F, canvas, paint);
        }
    }
}
