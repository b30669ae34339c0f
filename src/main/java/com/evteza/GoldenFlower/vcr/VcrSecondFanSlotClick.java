/*
 * Touch action for the info panel's second fan slot: it reports slot index 1 to onFanSlotClicked.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.TouchAction;

final class VcrSecondFanSlotClick implements TouchAction {
   final VcrUserInfoPanel panel;

   VcrSecondFanSlotClick(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.onFanSlotClicked(1);
   }
}
