/*
 * Reads panel.selectedIndex at click time, not when the dialog was built, so the seat chosen at
 * the moment of the click decides which fan id is sent.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;

/**
 * "是" of the add-fan dialog: asks the server to add the fan on the chosen seat as a friend.
 */
final class AddFanClickListener implements DialogInterface.OnClickListener {
   final WrSlotPanel panel;

   AddFanClickListener(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.panel.activity.getNetHandler().sendAddFan(this.panel.fanIds[this.panel.selectedIndex]);
   }
}
