/*
 * Receives the voice recorder's callbacks. Non-empty audio with a file path is sent as a voice
 * message and marks an upload as in progress. Non-empty audio without a path shows an
 * upload-failed toast. Empty audio shows a recording-too-short toast at most once per second.
 * Reaching the maximum duration only sets a flag, which the touch listener reads on release.
 */
package com.evteza.GoldenFlower.vcr;

import android.util.Log;
import android.widget.Toast;

import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;

final class VcrVoiceRecordListener implements RecordOnCompleteListener {
   final VCRActivity activity;

   VcrVoiceRecordListener(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onComplete(byte[] voiceData, long duration, String filePath) {
      Log.d(VCRActivity.TAG, "发送语音聊天 ：时间(毫秒)：" + duration);
      Log.d(VCRActivity.TAG, "发送语音聊天 ：filePath：" + filePath);
      // The duration is stored in every case, including empty recordings.
      this.activity.lastRecordTime = duration;
      if(voiceData != null && voiceData.length != 0) {
         if(filePath != null && filePath.length() != 0) {
            Log.d(VCRActivity.TAG, "发送语音聊天 ：voiceData size：" + voiceData.length);
            // While voiceUploading is true, the voice touch listener refuses new recordings.
            this.activity.voiceUploading = true;
            this.activity.fenberixLive.sendVoiceMessage(null, filePath, duration, (byte)0, null, "7");
         } else {
            Toast.makeText(this.activity, "语音上传失败", Toast.LENGTH_SHORT).show();
         }
      } else {
         Log.d(VCRActivity.TAG, "语音聊天数据为空");
         // lastAction throttles the toast: an empty result within 1000 ms of the last toast shows
         // nothing.
         if(System.currentTimeMillis() - this.activity.lastAction > 1000L) {
            Log.d(VCRActivity.TAG, "录音时间太短");
            Toast.makeText(this.activity, "录音时间太短！", 300).show();
            this.activity.lastAction = System.currentTimeMillis();
         }
      }

   }

   @Override
   public final void onMaxDuration() {
      this.activity.recordMaxDurationReached = true;
   }
}
