/*
 * Holds the eight bet areas of the room together with the round and seat figures shown above them.
 * The setters take arrays indexed by area 0..7 and pass each entry to its BetArea. clear() runs at
 * round end: it copies the own chips into lastBets before zeroing every area, so getLastBets can
 * offer them as a repeat bet. areaAt maps a screen touch to an area index, and draw paints the
 * round line and then every area.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.zrspysz.mv.dz.R;

/**
 * The eight bet areas, the round number and the player count. The own chips of the last round
 * are kept for a repeat bet when the board is cleared.
 */
public final class BetBoard {
    static final int AREAS = 8;
    private final WrSlotActivity activity;
    private final BetArea[] areas = new BetArea[AREAS];
    /**
     * Replaced only when the cleared round had at least one chip, so a round without bets keeps
     * the earlier repeat bet; getLastBets hands out this array itself.
     */
    private int[] lastBets = new int[AREAS];
    private int seatCount;
    private int turnId;

    BetBoard(WrSlotActivity activity) {
        this.activity = activity;
        for (int i = 0; i < AREAS; i++) {
            this.areas[i] = new BetArea(activity, i);
        }
    }

    public final BetArea getArea(int index) {
        return this.areas[index];
    }

    /**
     * Each input array must hold at least AREAS entries, or the loop throws
     * ArrayIndexOutOfBoundsException; extra entries are ignored.
     */
    public final void setPlayerScores(int[] scores) {
        for (int i = 0; i < AREAS; i++) {
            this.areas[i].setScore(scores[i]);
        }
    }

    public final void setSeatScores(int[] scores) {
        for (int i = 0; i < AREAS; i++) {
            this.areas[i].setTotal(scores[i]);
        }
    }

    public final void setSeatChips(int[] chips, boolean sound) {
        for (int i = 0; i < AREAS; i++) {
            this.areas[i].setChips(chips[i], sound);
        }
    }

    public final void setSeatInfo(int seatCount, int turnId) {
        this.seatCount = seatCount;
        this.turnId = turnId;
    }

    /**
     * Round over: the own chips become the repeat bets (if there were any) and the areas empty.
     */
    public final void clear() {
        int[] bets = new int[AREAS];
        boolean any = false;
        for (int i = 0; i < AREAS; i++) {
            bets[i] = this.areas[i].getChips();
            // Chips are read before the area is zeroed; a single area with chips, e.g.
            // {0,0,5,0,0,0,0,0}, is enough to make the round count as a bet.
            any |= bets[i] > 0;
            this.areas[i].setTotal(0);
            this.areas[i].setChips(0, false);
        }
        if (any) {
            this.lastBets = bets;
        }
        resetSelection();
    }

    public final int[] getLastBets() {
        return this.lastBets;
    }

    /**
     * Selection is exclusive: all marks are cleared first, so at most one area is selected; an
     * index outside 0..7 throws.
     */
    public final void select(int index) {
        resetSelection();
        this.areas[index].selected = true;
    }

    public final void resetSelection() {
        for (BetArea area : this.areas) {
            area.selected = false;
        }
    }

    /**
     * The area at a screen point, or -1.
     */
    public final int areaAt(int x, int y) {
        for (int i = 0; i < AREAS; i++) {
            BetArea area = this.areas[i];
            // Areas are kept in design coordinates and the touch point is in screen pixels, so
            // each edge is scaled before comparing; left and top are inclusive, right and bottom
            // exclusive, and the first matching area in index order wins.
            if (x >= (int) ScreenScaler.scaleX((float) area.left)
                    && x < (int) ScreenScaler.scaleX((float) (area.left + BetArea.WIDTH))
                    && y >= (int) ScreenScaler.scaleY((float) area.top)
                    && y < (int) ScreenScaler.scaleY((float) (area.top + BetArea.HEIGHT))) {
                return i;
            }
        }
        return -1;
    }

    public final void draw(Canvas canvas, Paint paint) {
        paint.setColor(0xFFFFFFFF);
        this.activity.getRenderer().drawText(this.activity.getString(R.string.wrslot_round, this.turnId, this.seatCount), 20.0F, 106.0F, canvas, paint);
        for (BetArea area : this.areas) {
            area.draw(canvas, paint);
        }
    }
}
