/*
 * Dialog click listener with an empty onClick, for buttons that need nothing beyond the dialog's
 * own handling.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrNoopDialogClick implements DialogInterface.OnClickListener {
   final VCRActivity activity;

   VcrNoopDialogClick(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
   }
}
