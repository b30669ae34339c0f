/*
 * Close button action for the user-info panel; hide also cancels any pending info request.
 */
package com.evteza.GoldenFlower.vcr;

final class VcrPanelCloseAction implements VcrButtonListener {
   final VcrUserInfoPanel panel;

   VcrPanelCloseAction(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick() {
      this.panel.hide();
   }
}
