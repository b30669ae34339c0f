/*
 * Tap handler for the first seat button; when triggered, it asks the panel to select seat 0.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.TouchAction;

final class SeatTapListener0 implements TouchAction {
   final WrSlotPanel panel;

   SeatTapListener0(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.selectSeat(0);
   }
}
