package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Holds two card zones, each a PokerCardGroup at a fixed x and width, plus a VCRZoneState per
 * zone. Each array-valued call applies entry i to zone i. start puts both zones in stage 1 and
 * raises zone 0 to state 2. The first advance raises zone 1, and the next one sets the game to
 * END. All card and chip images are loaded in the constructor.
 */
public final class VCRBetZones {
    public static final int[] xPositions = {405, 690};
    public static final int[] widths = {92, 92};
    public static final int[] yPositions = {446, 655};
    public static final int[] heights = {277, 277};
    private VCRActivity activity;
    private Bitmap[] chipImages;
    private int currentZone;
    private PokerCardGroup[] zones;
    private VCRZoneState[] zoneStates;

    public VCRBetZones(VCRActivity activity)
    {
        this.activity = activity;
        zones = new PokerCardGroup[2];
        zoneStates = new VCRZoneState[2];
        for (int i = 0; i < 2; i++)
        {
            zones[i] = new PokerCardGroup(activity, xPositions[i], widths[i]);
            zoneStates[i] = new VCRZoneState(activity, yPositions[i], heights[i]);
        }

        // preload the 52 card images
        for (int j = 0; j < 52; j++)
            activity.loadBitmap(0x7f0205b7 + j);

        chipImages = new Bitmap[7];
        // Seven chip images from consecutive ids.
        for (int k = 0; k < 7; k++)
            chipImages[k] = activity.loadBitmap(0x7f02056d + k);

    }

    public final Bitmap getChipImage(byte code)
    {
        // Codes 1 to 7 select an image. 0 or a negative code gives null.
        if (code > 0)
            return chipImages[code - 1];
        else
            return null;
    }

    public final PokerCardGroup getZone(int index)
    {
        return zones[index];
    }

    public final void start()
    {
        // setStage must run first, because it resets both zones before zone 0 alone is raised to
        // state 2.
        setStage(1);
        currentZone = 0;
        zones[currentZone].setState(2);
    }

    public final void draw(Canvas canvas, Paint paint)
    {
        for (int i = 0; i < 2; i++)
        {
            zones[i].drawWithOverlay(canvas, paint);
        }

    }

    public final void applyZoneCodes(byte codes[])
    {
        for (int i = 0; i < 2; i++)
            zones[i].setCard(codes[i]);

    }

    public final void setZoneCounts(int counts[])
    {
        for (int i = 0; i < 2; i++)
            zones[i].setChips(counts[i]);

    }

    public final void applyZoneStates(byte faces[][])
    {
        for (int i = 0; i < 2; i++)
            zones[i].loadFaces(faces[i]);

    }

    public final void advance()
    {
        // When currentZone is 0, the call moves to zone 1 and raises it to state 2. Any later call
        // ends the game through VCRState.END.
        if (currentZone <= 0)
        {
            currentZone++;
            zones[currentZone].setState(2);
            return;
        }
        else
        {
            activity.getGameController().setState(VCRState.END);
            return;
        }
    }

    public final void setStage(int stage)
    {
        for (int j = 0; j < 2; j++)
            zones[j].setState(stage);

    }

    /**
     * Clears only the zone-state counters. The card groups are not touched.
     */
    public final void resetStates()
    {
        for (int i = 0; i < 2; i++)
            zoneStates[i].reset();

    }

    public final void updateZones()
    {
        for (int i = 0; i < 2; i++)
            zones[i].update();

    }
}
