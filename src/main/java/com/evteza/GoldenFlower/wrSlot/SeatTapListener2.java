/*
 * Tap handler for the third seat button; when triggered, it asks the panel to select seat 2.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.TouchAction;

final class SeatTapListener2 implements TouchAction {
   final WrSlotPanel panel;

   SeatTapListener2(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.selectSeat(2);
   }
}
