/*
 * Action for the control bar's buy button: a press opens the shop through the activity.
 */
package com.evteza.GoldenFlower.vcr;

final class VcrBuyClick implements VcrButtonListener {
   final VcrControlBar bar;

   VcrBuyClick(VcrControlBar bar) {
      this.bar = bar;
   }

   @Override
   public final void onClick() {
      this.bar.activity.openShop();
   }
}
