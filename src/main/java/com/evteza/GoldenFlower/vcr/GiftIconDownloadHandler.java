/*
 * Receives the download listener callbacks for a gift icon and passes a successful result to the
 * activity's UI handler. Progress reports are ignored.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Message;

import com.fenberix.live.sdk.lib.listener.OnDownloadListener;
import com.fenberix.live.sdk.lib.utils.FileUtil;

/**
 * A downloaded gift icon shows the gift banner (message 47 with the icon path); a failed download
 * deletes the partial file.
 */
final class GiftIconDownloadHandler implements OnDownloadListener {
   final VCRMessageHandler handler;

   GiftIconDownloadHandler(VCRMessageHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void onDownloadFinished(int result, String source, String filePath, int flag) {
      // Only result 1 counts as success; any other value deletes the file at filePath.
      if(result == 1) {
         Message message = this.handler.activity.uiHandler.obtainMessage(47);
         // The path is sent as the message object for the UI handler's case 47.
         message.obj = filePath;
         message.sendToTarget();
      } else {
         FileUtil.deleteDownloadFile(filePath);
      }
   }

   @Override
   public final void onDownloadProgress(String source, int progress, int current, int total) {
   }
}
