/*
 * Runnable that has the face conversion utility read its file text using the application; whoever
 * runs it chooses the thread.
 */
package com.evteza.GoldenFlower.vcr;

import com.fenberix.live.sdk.lib.view.face.FaceConversionUtil;

final class VcrFaceLoadTask implements Runnable {
   final VCRActivity activity;

   VcrFaceLoadTask(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      FaceConversionUtil.getInstace().getFileText(this.activity.getApplication());
   }
}
