/*
 * Touch action for the info panel's first fan slot: it reports slot index 0 to onFanSlotClicked.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.TouchAction;

final class VcrFirstFanSlotClick implements TouchAction {
   final VcrUserInfoPanel panel;

   VcrFirstFanSlotClick(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.onFanSlotClicked(0);
   }
}
