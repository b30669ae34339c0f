/*
 * Turns socket replies to a user info request into panel updates. A user info reply is parsed into
 * the panel and shows it, and each of the three handled reply types ends the loading indicator.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.net.SocketMessageListener;
import com.evteza.message.SocketMessage;
import com.evteza.message.SocketMessageBase;

final class UserInfoMessageHandler implements SocketMessageListener {
   final WrSlotPanel panel;

   UserInfoMessageHandler(WrSlotPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onSocketMessage(SocketMessageBase message) {
      // Replies are dropped if they arrive after the activity is gone or destroyed, or if they are
      // not SocketMessage instances; unhandled types leave the loading indicator up.
      if(message instanceof SocketMessage && this.panel.activity != null && !this.panel.activity.destroyed) {
         SocketMessage socketMessage = (SocketMessage)message;
         Logger.debug("Wrc", "-- 收到SocketMessage, getType = " + socketMessage.getType());
         if(socketMessage.getType().equals("GetUserInfoRsp")) {
            // Parsing must come first, since show reads the player id, level and fan ids that
            // applyUserInfo sets.
            this.panel.applyUserInfo(socketMessage);
            this.panel.show();
            this.panel.activity.hideLoading();
         } else if(socketMessage.getType().equals("CommonRsp")) {
            this.panel.activity.hideLoading();
         } else if(socketMessage.getType().equals("AuthFailRsp")) {
            this.panel.activity.hideLoading();
         }
      }

   }
}
