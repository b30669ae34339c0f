package com.evteza.GoldenFlower.vcr;

/**
 * Speaker button action: toggles the speaker panel.
 */
final class VcrSpeakerClick implements VcrButtonListener {
   final VcrControlBar bar;

   VcrSpeakerClick(VcrControlBar bar) {
      this.bar = bar;
   }

   @Override
   public final void onClick() {
      this.bar.activity.getSpeakerPanel().toggle();
   }
}
