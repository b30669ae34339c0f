/*
 * Action for the help button: a press shows the game controller's help panel.
 */
package com.evteza.GoldenFlower.vcr;

final class VcrHelpClick implements VcrButtonListener {
   final VcrControlBar bar;

   VcrHelpClick(VcrControlBar bar) {
      this.bar = bar;
   }

   @Override
   public final void onClick() {
      this.bar.activity.getGameController().getHelpPanel().show();
   }
}
