/*
 * Confirms the add-friend dialog by sending an add-fans request for the fan id held in the info
 * panel's selected slot.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.DialogInterface;

final class VcrAddFriendDialogClick implements DialogInterface.OnClickListener {
   final VcrUserInfoPanel panel;

   VcrAddFriendDialogClick(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // selectedIndex was stored by onFanSlotClicked when this dialog was opened.
      this.panel.activity.getGameController().getActionSender().sendAddFans(this.panel.fanIds[this.panel.selectedIndex]);
   }
}
