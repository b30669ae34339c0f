/*
 * Confirms exit. It logs the live client and the login state, leaves the chat room only when a
 * live client exists and the app is logged in, and then calls exitActivity(1) in every case.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

import com.evteza.GoldenFlower.GameApplication;

final class VcrExitClick implements DialogInterface.OnClickListener {
   final VCRActivity activity;

   VcrExitClick(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      System.out.println("Exit->fenberix:" + this.activity.fenberixLive + ", isLogin:" + GameApplication.getInstance().isLoggedIn());
      if(this.activity.fenberixLive != null && GameApplication.getInstance().isLoggedIn()) {
         this.activity.fenberixLive.logoutRoom();
      }

      this.activity.exitActivity(1);
   }
}
