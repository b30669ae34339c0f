/*
 * Receives download callbacks. A result of 1 posts the file path to the activity's UI handler as
 * message 53, any other result deletes the downloaded file, and progress reports are ignored.
 */
package com.evteza.GoldenFlower.vcr;

import android.os.Message;

import com.fenberix.live.sdk.lib.listener.OnDownloadListener;
import com.fenberix.live.sdk.lib.utils.FileUtil;

final class VcrDownloadListener implements OnDownloadListener {
   final VCRMessageHandler handler;

   VcrDownloadListener(VCRMessageHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void onDownloadFinished(int result, String source, String filePath, int flag) {
      if(result == 1) {
         // Sending through uiHandler moves the file handling onto that handler's looper thread.
         Message message = this.handler.activity.uiHandler.obtainMessage(53);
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
