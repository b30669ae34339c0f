/*
 * Close-button action that calls hide on the WrSlotPanel it was built with.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.game.TouchAction;

/**
 * Close button action: hides the profile panel.
 */
final class PanelCloseListener implements TouchAction {
   final WrSlotPanel panel;

   PanelCloseListener(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onTriggered() {
      this.panel.hide();
   }
}
