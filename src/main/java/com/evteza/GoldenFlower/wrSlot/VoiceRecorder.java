package com.evteza.GoldenFlower.wrSlot;

import android.util.Base64;

import com.evteza.GoldenFlower.util.Logger;
import com.fenberix.live.sdk.media.voice.AudioAmrFileRecordService;
import com.fenberix.live.sdk.media.voice.RecordOnCompleteListener;
import com.zrspysz.mv.dz.R;

import java.io.File;

/**
 * Records one AMR voice line between start and stop (1 s to 60 s) and sends it to the room as
 * Base64 text.
 */
final class VoiceRecorder implements RecordOnCompleteListener {
    private final WrSlotActivity activity;
    private final AudioAmrFileRecordService service;
    private boolean recording;

    VoiceRecorder(WrSlotActivity activity) {
        this.activity = activity;
        this.service = new AudioAmrFileRecordService(activity);
    }

    final void start() {
        this.recording = true;
        this.service.startRecord(new File(this.activity.getCacheDir(), "wrslot_voice").getPath(), this, 1000, 60000);
    }

    /**
     * True when a recording was running; its data then arrives in onComplete.
     */
    final boolean stop() {
        if (!this.recording) {
            return false;
        }
        this.recording = false;
        this.service.stopRecord();
        return true;
    }

    @Override
    public void onComplete(byte[] data, long durationMs, String filePath) {
        if (data == null || data.length == 0) {
            this.activity.showToast(this.activity.getString(R.string.wrslot_voice_short));
            return;
        }
        Logger.debug("wrSlot", "voice recorded " + durationMs + " ms");
        this.activity.getNetHandler().sendVoice(Base64.encodeToString(data, Base64.NO_WRAP));
    }

    @Override
    public void onMaxDuration() {
        this.activity.getVoiceController().finishVoice();
    }
}
