/*
 * Push-to-talk handler for the voice button. A press shows the recording overlay, restarts the
 * seconds countdown and the animation, and starts a new recording. Release, cancel or outside
 * hides the overlay, stops the countdown and stops the recording unless the maximum-duration
 * callback already fired. While a previous voice message is still uploading, every touch is
 * refused with a toast.
 */
package com.evteza.GoldenFlower.vcr;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.fenberix.live.sdk.lib.constants.DemoConstants;

final class VcrVoiceTouchListener implements View.OnTouchListener {
   final VCRActivity activity;

   VcrVoiceTouchListener(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(this.activity.voiceUploading) {
         Toast.makeText(this.activity, "语音还在上传中，请稍后再试.", 100).show();
         // Returning false means the view does not receive the rest of this gesture.
         return false;
      } else {
         switch(event.getAction()) {
         case MotionEvent.ACTION_DOWN:
            Log.d(VCRActivity.TAG, "按下语音录音");
            this.activity.recordStateLayout.setVisibility(View.VISIBLE);
            this.activity.talkStateImage.setImageDrawable(this.activity.recordStateAnimation);
            VCRActivity.resetRecordSeconds(this.activity);
            // Old countdown ticks are removed before a new one starts, so two tick chains never
            // run together.
            this.activity.countdownHandler.removeMessages(0);
            this.activity.countdownHandler.sendEmptyMessage(0);
            this.activity.recordStateAnimation.start();
            // Stops any recording still running before the new one begins.
            this.activity.recordService.stopRecord();
            view.setPressed(true);
            // The recorder reports its result through the activity's recordCompleteListener.
            this.activity.recordService.startRecord(DemoConstants.voice_path, this.activity.recordCompleteListener, 1000, 60000);
            break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_CANCEL:
         case MotionEvent.ACTION_OUTSIDE:
            this.activity.recordStateLayout.setVisibility(View.GONE);
            this.activity.countdownHandler.removeMessages(0);
            VCRActivity.resetRecordSeconds(this.activity);
            this.activity.recordStateAnimation.stop();
            Log.d(VCRActivity.TAG, "松手");
            view.setPressed(false);
            // When onMaxDuration has already fired, stopRecord is not called. The flag is reset
            // either way for the next press.
            if(!this.activity.recordMaxDurationReached) {
               this.activity.recordService.stopRecord();
            }

            this.activity.recordMaxDurationReached = false;
         // Up, cancel and outside fall through to here, so they also return true.
         case MotionEvent.ACTION_MOVE:
         default:
            return true;
         }

         // Reached only from ACTION_DOWN, after its break.
         return true;
      }
   }
}
