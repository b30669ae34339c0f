/*
 * Handles socket replies to the user-info panel's requests while the activity exists and is not
 * exiting. GetUserInfoRsp fills the panel, shows it and hides the loading dialog. CommonRsp and
 * AuthFailRsp only hide the loading dialog. Other types, and objects that are not SocketMessage,
 * are ignored.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.util.Logger;
import com.evteza.message.SocketMessage;
import com.evteza.message.SocketMessageBase;
import com.evteza.net.SocketMessageListener;

final class VcrSocketMessageHandler implements SocketMessageListener {
   final VcrUserInfoPanel panel;

   VcrSocketMessageHandler(VcrUserInfoPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void onSocketMessage(SocketMessageBase message) {
      if(message instanceof SocketMessage) {
         // Replies that arrive while the activity is null or exiting are dropped, so the panel is
         // not opened during teardown.
         if(this.panel.activity != null && !this.panel.activity.exiting) {
            SocketMessage socketMessage = (SocketMessage)message;
            Logger.debug("Wrc", "-- 收到SocketMessage, getType = " + socketMessage.getType());
            if(socketMessage.getType().equals("GetUserInfoRsp")) {
               this.panel.applyUserInfo(socketMessage);
               // show does nothing while the panel's loading flag is set or the panel is already
               // showing, but the loading dialog is hidden either way.
               this.panel.show();
               this.panel.activity.hideLoadingDialog();
            } else if(socketMessage.getType().equals("CommonRsp")) {
               this.panel.activity.hideLoadingDialog();
            } else if(socketMessage.getType().equals("AuthFailRsp")) {
               this.panel.activity.hideLoadingDialog();
               return;
            }
         } else {
            return;
         }
      }

   }
}
