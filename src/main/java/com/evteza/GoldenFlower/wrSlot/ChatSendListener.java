/*
 * Dialog button listener: trims the EditText content and passes it to the net handler's sendChat.
 * Empty or whitespace-only input sends nothing.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * "发送" of the chat dialog: sends the typed line unless it is empty.
 */
final class ChatSendListener implements DialogInterface.OnClickListener {
   final WrSlotActivity activity;
   final EditText edit;

   ChatSendListener(WrSlotActivity activity, EditText edit) {
      this.activity = activity;
      this.edit = edit;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      String text = this.edit.getText().toString().trim();
      if (text.length() > 0) {
         this.activity.getNetHandler().sendChat(text);
      }
   }
}
