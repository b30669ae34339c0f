/*
 * Handles a cancelled dialog. Once the game controller exists and has left the LOADING state, it
 * only cancels the user-info panel's pending request through showLoading. Otherwise it exits the
 * activity.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrCancelListener implements DialogInterface.OnCancelListener {
   final VCRActivity activity;

   VcrCancelListener(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(DialogInterface dialog) {
      if(this.activity.getGameController() != null && this.activity.getGameController().getState() != VCRState.LOADING) {
         this.activity.getGameController().getUserInfoPanel().showLoading();
      } else {
         this.activity.exitActivity(1);
      }
   }
}
