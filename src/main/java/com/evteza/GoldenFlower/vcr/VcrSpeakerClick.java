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
      // The canvas speaker button and its message are hidden while the speaker box covers them.
      this.bar.activity.speakerHidden = this.bar.activity.getSpeakerBox().toggle();
   }
}
