/*
 * Callback that TouchButton runs when a press or release lands inside its bounds.
 */
package com.evteza.GoldenFlower.game;

public interface TouchAction {
    void onTriggered();
}
