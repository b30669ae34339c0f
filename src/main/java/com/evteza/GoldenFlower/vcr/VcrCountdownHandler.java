/*
 * Shows the recording countdown once per second. Each message writes the seconds left, decrements
 * the counter and re-posts itself while the counter is still 0 or more.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Message;

final class VcrCountdownHandler extends Handler {
   final VCRActivity activity;

   VcrCountdownHandler(VCRActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      this.activity.recordTimeText.setText(this.activity.recordSecondsLeft + "秒");
      this.activity.recordSecondsLeft--;
      // Starting from 3, the label shows 3, 2, 1 and 0, and then the chain stops.
      if(this.activity.recordSecondsLeft >= 0) {
         this.sendEmptyMessageDelayed(0, 1000L);
      }

   }
}
