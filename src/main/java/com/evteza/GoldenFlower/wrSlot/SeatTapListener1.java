/*
 * Tap handler for the second seat button; when triggered, it asks the panel to select seat 1.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.TouchAction;

final class SeatTapListener1 implements TouchAction {
   final WrSlotPanel panel;

   SeatTapListener1(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.selectSeat(1);
   }
}
