/*
 * Touch action for the info panel's third fan slot: it reports slot index 2 to onFanSlotClicked.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.TouchAction;

final class VcrThirdFanSlotClick implements TouchAction {
   final VcrUserInfoPanel panel;

   VcrThirdFanSlotClick(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.onFanSlotClicked(2);
   }
}
