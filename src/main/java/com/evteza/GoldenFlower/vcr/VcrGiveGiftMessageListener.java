/*
 * Socket listener that passes only SocketMessage replies of type YunWaGiveGiftRsp to
 * VCRActivity.handleGiftResponse, together with its activity. Other types, and objects that are
 * not SocketMessage, are dropped without effect.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.message.SocketMessage;
import com.evteza.message.SocketMessageBase;
import com.evteza.net.SocketMessageListener;

final class VcrGiveGiftMessageListener implements SocketMessageListener {
   final VCRActivity activity;

   VcrGiveGiftMessageListener(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSocketMessage(SocketMessageBase message) {
      if(message instanceof SocketMessage) {
         SocketMessage socketMessage = (SocketMessage)message;
         if(socketMessage.getType().equals("YunWaGiveGiftRsp")) {
            VCRActivity.handleGiftResponse(this.activity, socketMessage);
            return;
         }
      }

   }
}
