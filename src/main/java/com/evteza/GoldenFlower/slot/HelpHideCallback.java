/*
 * Touch action that hides a SlotHelp panel by clearing its visible flag when triggered; the loaded
 * background bitmap is left in place.
 */
package com.evteza.GoldenFlower.slot;

import com.evteza.GoldenFlower.game.TouchAction;

final class HelpHideCallback implements TouchAction {
    final SlotHelp helpHolder;

    HelpHideCallback(SlotHelp slotHelp) {
        helpHolder = slotHelp;
    }

    @Override
    public final void onTriggered() {
    	helpHolder.visible = false;
    }
}
