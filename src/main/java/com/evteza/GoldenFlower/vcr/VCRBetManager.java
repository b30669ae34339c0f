package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Owns the three bet areas and passes each call on to them: two UP areas side by side and one PING
 * area. It also holds the three chip images that VCRChip reads by level. It provides the static
 * bet levels and the gold conversion used by the areas and the touch listener. setState(0) clears
 * locked.
 */
public final class VCRBetManager {
    /**
     * Chip values per level index 0 to 2, in units of 10000 gold. The touch listener multiplies
     * them by 10000 to compare against raw gold.
     */
    public static final int[] betLevels = {1, 10, 99};
    private Bitmap chipImages[];
    private VCRBetArea areas[];
    private boolean locked;
    private VCRActivity activity;

    public VCRBetManager(VCRActivity activity)
    {
        chipImages = new Bitmap[3];
        this.activity = activity;
        for (int i = 0; i < 3; i++)
            chipImages[i] = activity.loadBitmap(0x7f020542 + i);

        areas = new VCRBetArea[3];
        for (int j = 0; j < 3; j++)
            if (j < 2)
                areas[j] = new VCRBetArea(activity, j, 410 + j * 192, 213, 100, VCRAreaStyle.UP);
            else
                areas[2] = new VCRBetArea(activity, 2, 508, 132, 59, VCRAreaStyle.PING);

    }

    /**
     * Returns the index of the highest level not above amount: 5 gives 0, 10 to 98 give 1, and 99
     * or more gives 2. Values below 1 give 0.
     */
    public static int levelOf(int amount)
    {
        byte level;
        // Amounts of 99 or more start at 2. For lower amounts the loop overrides the default with
        // the matching band.
        if (amount >= betLevels[2])
            level = 2;
        else
            level = 0;
        for (int i = 0; i < 2; i++)
            if (amount >= betLevels[i] && amount < betLevels[i + 1])
            {
                level = (byte) i;
                break;
            }

        return level;
    }

    public static int toTenThousands(int gold)
    {
        // Integer division truncates toward zero, so 19999 gives 1 and -5000 gives 0.
        return gold / 10000;
    }

    public final void setState(int state)
    {
        for (int j = 0; j < 3; j++)
            areas[j].setState(state);

        // The state is passed to every area first. Only a return to state 0 clears locked.
        if (state == 0)
            locked = false;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        for (int i = 0; i < 3; i++)
            areas[i].draw(canvas, paint);

    }

    public final void startDealing(byte codes[])
    {
        for (int i = 0; i < 3; i++)
            if (codes[i] == 2)
                areas[i].startDealer();

    }

    /**
     * Settlement: the areas show their results (state 3) and the winner's slider starts.
     */
    public final void showResult(byte winner)
    {
        setState(3);
        byte codes[] = new byte[3];
        // winner must be 0 to 2. The other entries stay 0, so only the winner's slider starts.
        codes[winner] = 2;
        startDealing(codes);
    }

    public final void setBonusAmounts(int amounts[])
    {
        // Only the two UP areas take these amounts. Area 2 gets its bonus through setBonus.
        for (int i = 0; i < 3; i++)
            if (i < 2)
                areas[i].setBonusGold(amounts[i]);

    }

    public final void addGold(int amounts[], boolean animate)
    {
        // amounts needs at least three entries, one per area.
        for (int i = 0; i < 3; i++)
            areas[i].addGold(amounts[i], animate);

        if (!locked);
    }

    /**
     * True while any area's chip dealer is still dealing.
     */
    public final boolean isAnyActive()
    {
        for (int i = 0; i < 3; i++)
            if (areas[i].canBet())
                return true;

        return false;
    }

    public final boolean hitTest(int x, int y, boolean press)
    {
        boolean hit = false;
        // Stops at the first area that reports a hit, so the lowest index wins where areas
        // overlap.
        for (int i = 0; i < 3; i++)
            if (areas[i].hitTest(x, y, press))
            {
                hit = true;
                break;
            }

        return hit;
    }

    public final void update()
    {
        for (int i = 0; i < 3; i++)
            areas[i].update();

    }

    public final void setBonus(int gold)
    {
        areas[2].setBonusGold(gold);
    }

    public final void setAreaStates(int counts[])
    {
        // counts needs three entries, one stored in each area.
        for (int i = 0; i < 3; i++)
            areas[i].setPendingCount(counts[i]);

    }

    public final VCRBetArea getArea(int index)
    {
        return areas[index];
    }

    public final void recycleBitmaps()
    {
        for (int i = 0; i < 3; i++)
            areas[i].recycleBitmap();

    }

    public final Bitmap getChipImage(int level)
    {
        return chipImages[level];
    }

    public final void refreshImages()
    {
        // Three consecutive ids from a second base, one button image per area index.
        for (int i = 0; i < 3; i++)
            areas[i].setButtonImage(0x7f020545 + i);

    }

}
