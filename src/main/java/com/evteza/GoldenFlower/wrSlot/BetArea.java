/*
 * Each area computes its grid cell once from its index. It draws a coloured box with four text
 * lines: the fruit name, the room total, the own chips and the own score. setChips may play the
 * area's sound; the other setters only store values.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

/**
 * One of the eight fruit areas: the room's total on it, the own chips on it and the own win of
 * the last round.
 */
public final class BetArea {
    static final int WIDTH = 130;
    static final int HEIGHT = 80;
    private final WrSlotActivity activity;
    private final int index;
    final int left;
    final int top;
    private int total;
    private int chips;
    private int score;
    /**
     * Package-private and set from outside. While true, draw inverts the colours.
     */
    boolean selected;

    BetArea(WrSlotActivity activity, int index) {
        this.activity = activity;
        this.index = index;
        // Four areas per row. For example, index 5 gives column 1 and row 1, so left = 20 + 135 =
        // 155 and top = 110 + 85 = 195.
        this.left = 20 + (index % 4) * (WIDTH + 5);
        this.top = 110 + (index / 4) * (HEIGHT + 5);
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    /**
     * With sound, a rise of the chips plays the area's add sound.
     */
    public final void setChips(int chips, boolean sound) {
        // Only a rise makes a sound. Equal or lower values, such as 3 going to 0, stay silent, and
        // so does any call with sound false.
        if (sound && chips > this.chips) {
            // The sound id is 1 + index, so areas 0 to 7 use ids 1 to 8.
            this.activity.getSoundManager().play(1 + this.index);
        }
        this.chips = chips;
    }

    public final int getChips() {
        return this.chips;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final int getScore() {
        return this.score;
    }

    public final void draw(Canvas canvas, Paint paint) {
        // A selected area is drawn as a white box with black text. Otherwise the box takes the
        // index's colour from CardView.COLORS and the text is white.
        WrSlotController.box(canvas, paint, this.left, this.top, WIDTH, HEIGHT, this.selected ? 0xFFFFFFFF : CardView.COLORS[this.index]);
        paint.setColor(this.selected ? 0xFF000000 : 0xFFFFFFFF);
        // The fruit array is fetched on every draw, and index must lie within
        // R.array.wrslot_fruits.
        String name = this.activity.getResources().getStringArray(R.array.wrslot_fruits)[this.index];
        this.activity.getRenderer().drawText(name, this.left + 6, this.top + 20, canvas, paint);
        // The text rows at 20, 40, 57 and 74 below top all fit inside HEIGHT 80.
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_area_total, this.total), this.left + 6, this.top + 40, canvas, paint);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_area_chips, this.chips), this.left + 6, this.top + 57, canvas, paint);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_area_score, this.score), this.left + 6, this.top + 74, canvas, paint);
    }
}
