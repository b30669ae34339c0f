/*
 * Dialog button that calls exitActivity(1) right away, without the room logout that VcrExitClick
 * performs first.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrLeaveRoomClick implements DialogInterface.OnClickListener {
   final VCRActivity activity;

   VcrLeaveRoomClick(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.exitActivity(1);
   }
}
