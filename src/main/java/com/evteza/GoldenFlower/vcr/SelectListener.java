/*
 * Callback that receives the index of a touched region as TouchRegion reports it.
 */
package com.evteza.GoldenFlower.vcr;

public interface SelectListener
{
    void onSelect(final int index);
}
