package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public final class VCRChip {
    public int posX;
    public int posY;
    private int offsetX;
    private int offsetY;
    public Bitmap bitmap;
    public VCRActivity activity;

    /**
     * level is a chip level index from 0 to 2 into the bet manager's chip images. x and y are
     * absolute screen coordinates.
     */
    public VCRChip(VCRActivity activity, int level, int x, int y)
    {
        offsetX = 0;
        offsetY = 0;
        posX = 0;
        posY = 0;
        bitmap = null;
        this.activity = activity;
        bitmap = activity.getGameController().getBetManager().getChipImage(level);
        posX = x;
        posY = y;
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        // offsetX and offsetY are private and only ever set to 0, so the chip is drawn at posX,
        // posY.
        activity.getLayoutHelper().drawBitmap(bitmap, posX + offsetX, posY + offsetY, canvas, paint);
    }
}
