package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class VCRBetManager {
    /**
     * Chip values are in units of 10000 gold and must stay ascending, because spawnChips, deal and
     * levelOf rely on that order.
     */
    public static final int[] betLevels = {1, 10, 99};
    private Bitmap chipImages[];
    private VCRBetArea areas[];
    private boolean locked;
    private VCRActivity activity;

    public VCRBetManager(VCRActivity vcractivity)
    {
        chipImages = new Bitmap[3];
        activity = vcractivity;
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
     * Returns the index of the highest level not above i: 5 gives 0, 10 to 98 give 1, and 99 or
     * more gives 2. Values below 1 give 0.
     */
    public static int levelOf(int i)
    {
        byte byte0;
        if (i >= betLevels[2])
            byte0 = 2;
        else
            byte0 = 0;
        for (int i1 = 0; i1 < 2; i1++)
            if (i >= betLevels[i1] && i < betLevels[i1 + 1])
            {
                byte0 = (byte) i1;
                break;
            }

        return byte0;
    }

    public static int toTenThousands(int i)
    {
        // Integer division truncates, so 129999 gives 12.
        return i / 10000;
    }

    public final void setState(int i)
    {
        for (int j = 0; j < 3; j++)
            areas[j].setState(i);

        // locked is cleared only on state 0.
        if (i == 0)
            locked = false;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        for (int i = 0; i < 3; i++)
            areas[i].draw(canvas, paint);

    }

    public final void startDealing(byte abyte0[])
    {
        for (int i = 0; i < 3; i++)
            if (abyte0[i] == 2)
                areas[i].startDealer();

    }

    /**
     * Settlement: the areas show their results (state 3) and the winner's slider starts.
     */
    public final void showResult(byte winner)
    {
        setState(3);
        byte codes[] = new byte[3];
        codes[winner] = 2;
        startDealing(codes);
    }

    public final void setBonusAmounts(int ai[])
    {
        for (int i = 0; i < 3; i++)
            if (i < 2)
                areas[i].setBonusGold(ai[i]);

    }

    public final void addGold(int ai[], boolean flag)
    {
        // ai needs at least three entries, one per area.
        for (int i = 0; i < 3; i++)
            areas[i].addGold(ai[i], flag);

        if (!locked);
    }

    public final boolean isAnyActive()
    {
        for (int i = 0; i < 3; i++)
            if (areas[i].canBet())
                return true;

        return false;
    }

    public final boolean hitTest(int i, int j, boolean flag)
    {
        boolean flag1 = false;
        for (int k = 0; k < 3; k++)
            if (areas[k].hitTest(i, j, flag))
            {
                flag1 = true;
                break;
            }

        return flag1;
    }

    public final void update()
    {
        for (int i = 0; i < 3; i++)
            areas[i].update();

    }

    public final void setBonus(int i)
    {
        areas[2].setBonusGold(i);
    }

    public final void setAreaStates(int ai[])
    {
        for (int i = 0; i < 3; i++)
            areas[i].setPendingCount(ai[i]);

    }

    public final VCRBetArea getArea(int i)
    {
        return areas[i];
    }

    public final void recycleBitmaps()
    {
        for (int i = 0; i < 3; i++)
            areas[i].recycleBitmap();

    }

    public final Bitmap getChipImage(int i)
    {
        return chipImages[i];
    }

    public final void refreshImages()
    {
        // The button images are three consecutive resources, one per area index.
        for (int i = 0; i < 3; i++)
            areas[i].setButtonImage(0x7f020545 + i);

    }

}
