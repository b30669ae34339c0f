/*
 * Action for the control bar's charge button: a press opens the recharge screen through the
 * activity.
 */
package com.evteza.GoldenFlower.vcr;

final class VcrChargeClick implements VcrButtonListener {
   final VcrControlBar bar;

   VcrChargeClick(VcrControlBar bar) {
      this.bar = bar;
   }

   @Override
   public final void onClick() {
      this.bar.activity.openRecharge();
   }
}
