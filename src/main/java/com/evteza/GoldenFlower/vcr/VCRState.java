/*
 * Phases of a round; ActionCountdown draws a frame only for WAITING, ADD and OPEN.
 */
package com.evteza.GoldenFlower.vcr;

public enum VCRState
{
    LOADING,
    WAITING,
    DEAL,
    ADD,
    OPEN,
    END;
}
