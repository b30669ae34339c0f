/*
 * Callback that a BetTimer runs on the update that brings its count to zero.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * Called once when a BetTimer runs out.
 */
interface BetTimerListener {
    void onTimeout();
}
