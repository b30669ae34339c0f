/*
 * Records one voice line from the microphone into a fixed cache file as AMR-NB. start opens the
 * recorder and notes the uptime. stop ends the recording, measures its length and, if it lasted at
 * least MIN_MILLIS, reads the whole file, Base64-encodes it without line breaks and sends it
 * through the net handler. A null recorder means nothing is recording, which is also the state
 * after a failed start.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Base64;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Records one AMR voice line into the cache between start and stop and sends it to the room as
 * Base64 text. A line shorter than MIN_MILLIS is dropped.
 */
final class VoiceRecorder {
    static final int MIN_MILLIS = 1000;
    private final WrSlotActivity activity;
    private final File file;
    private MediaRecorder recorder;
    private long startTime;

    VoiceRecorder(WrSlotActivity activity) {
        this.activity = activity;
        this.file = new File(activity.getCacheDir(), "wrslot_voice.amr");
    }

    final void start() {
        try {
            this.recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, format, encoder, file, prepare, start. A
            // wrong order throws IllegalStateException, which the catch below handles.
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            this.recorder.setOutputFile(this.file.getPath());
            this.recorder.prepare();
            this.recorder.start();
            this.startTime = SystemClock.uptimeMillis();
        } catch (IOException | RuntimeException e) {
            Logger.debug("wrSlot", "voice record failed: " + e);
            // A failed start leaves recorder null, so the next stop returns false without a toast.
            this.recorder = null;
        }
    }

    /**
     * True when a line long enough was recorded; it is then sent.
     */
    final boolean stop() {
        if (this.recorder == null) {
            return false;
        }
        // The length is measured before stop() is called, so the time stop() takes is not counted.
        long length = SystemClock.uptimeMillis() - this.startTime;
        try {
            this.recorder.stop();
        } catch (RuntimeException e) {
            // A stop that throws counts as length 0, so it goes to the too-short toast below.
            length = 0;
        }
        this.recorder.release();
        this.recorder = null;
        // E.g. a release after 800 ms shows the toast and returns false, and nothing is sent; a
        // missing file is handled the same way.
        if (length < MIN_MILLIS || !this.file.exists()) {
            this.activity.showToast(this.activity.getString(R.string.wrslot_voice_short));
            return false;
        }
        // The buffer is sized from the file length; the loop repeats because one read may return
        // fewer bytes than asked.
        byte[] data = new byte[(int) this.file.length()];
        try (FileInputStream in = new FileInputStream(this.file)) {
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
        } catch (IOException e) {
            // A read failure returns false without a toast.
            return false;
        }
        this.activity.getNetHandler().sendVoice(Base64.encodeToString(data, Base64.NO_WRAP));
        return true;
    }
}
