/*
 * Three touch regions, one per chip level, report a tap through ValueCallbackAdapter into
 * handleSelect, which stores the level that getSelectedLevel returns. The selection starts at
 * level 0.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Chip selector: the three chip levels side by side in the band y 355-405 right of the player's
 * strip; a tap selects the level the next bet uses.
 */
public final class ChipSelector {
    static final int LEFT = 600;
    static final int WIDTH = 66;
    private VCRActivity activity;
    private TouchRegion[] regions;
    private int selectedLevel;

    public ChipSelector(VCRActivity activity) {
        this.activity = activity;
        regions = new TouchRegion[3];
        for (int i = 0; i < 3; i++)
            regions[i] = new TouchRegion(LEFT + i * WIDTH, LEFT + (i + 1) * WIDTH, i, new ValueCallbackAdapter(this));
    }

    final void handleSelect(int level) {
        selectedLevel = level;
    }

    public final int getSelectedLevel() {
        return selectedLevel;
    }

    public final boolean handleTouch(int x, int y, boolean press) {
        for (int i = 0; i < 3; i++)
            if (regions[i].handleTouch(x, y, press))
                return true;
        return false;
    }

    /** The selected chip is drawn 8 units higher than the others. */
    public final void draw(Canvas canvas, Paint paint) {
        for (int i = 0; i < 3; i++)
            activity.getLayoutHelper().drawBitmap(activity.getGameController().getBetManager().getChipImage(i),
                    LEFT + i * WIDTH + 15, i == selectedLevel ? 357 : 365, canvas, paint);
    }
}
