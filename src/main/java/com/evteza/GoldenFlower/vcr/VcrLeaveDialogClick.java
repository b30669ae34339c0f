/*
 * Dialog button that starts a payment. Mode 0 calls startDefaultPayment, and any other mode is
 * passed to startPayment as a double, so mode 30 becomes 30.0. Exceptions from either call are
 * caught here and not rethrown.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.Context;
import android.content.DialogInterface;

import com.evteza.GoldenFlower.AppUtils;

final class VcrLeaveDialogClick implements DialogInterface.OnClickListener {
   final VCRActivity activity;
   final int mode;

   VcrLeaveDialogClick(VCRActivity activity, int mode) {
      this.activity = activity;
      this.mode = mode;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      try {
         if(this.mode == 0) {
            AppUtils.startDefaultPayment(this.activity);
         } else {
            AppUtils.startPayment((Context)this.activity, (double)this.mode);
         }

      } catch (Exception e) {
         System.gc();
      }
   }
}
