/*
 * The no-argument Handler constructor binds it to the Looper of the creating thread, so the view
 * change runs on that thread. Any other what value is ignored.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Message 0 hides the video menu; it is sent with the auto-hide delay.
 */
final class VcrMenuHandler extends Handler {
   final VCRActivity activity;

   VcrMenuHandler(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message message) {
      // The null check turns a message that arrives when there is no menu layout into a no-op.
      if(message.what == 0 && this.activity.menuLayout != null) {
         this.activity.menuLayout.setVisibility(View.GONE);
      }

   }
}
