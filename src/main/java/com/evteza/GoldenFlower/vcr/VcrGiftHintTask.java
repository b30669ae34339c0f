/*
 * Runnable that shows a short toast saying that gifts can be sent only after logging in to the
 * chat room.
 */
package com.evteza.GoldenFlower.vcr;

import android.widget.Toast;

final class VcrGiftHintTask implements Runnable {
   final VCRActivity activity;

   VcrGiftHintTask(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      Toast.makeText(this.activity, "登录聊天房间成功后才可以发送礼物哦^_^", Toast.LENGTH_SHORT).show();
   }
}
