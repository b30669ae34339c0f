package com.evteza.GoldenFlower.vcr;

/**
 * Holds a zone's activity, position and count. reset sets the count back to zero.
 */
public final class VCRZoneState {
    private VCRActivity activity;
    private int count;
    private int x;
    private int y;

    public VCRZoneState(VCRActivity activity, int x, int y)
    {
        this.activity = activity;
        this.x = x;
        this.y = y;
    }

    public final void reset()
    {
        count = 0;
    }
}
