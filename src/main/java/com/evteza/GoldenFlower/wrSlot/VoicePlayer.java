package com.evteza.GoldenFlower.wrSlot;

import android.util.Base64;

import com.evteza.GoldenFlower.util.Logger;
import com.fenberix.live.sdk.media.voice.AudioAmrFilePlayService;
import com.fenberix.live.sdk.media.voice.VoicePlayCompletionListener;
import com.zrspysz.mv.dz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays voice lines of the room (Base64 AMR) one file at a time, and names the sender in the
 * info panel.
 */
final class VoicePlayer implements VoicePlayCompletionListener {
    private final WrSlotActivity activity;
    private final AudioAmrFilePlayService service = new AudioAmrFilePlayService();
    private File played;

    VoicePlayer(WrSlotActivity activity) {
        this.activity = activity;
    }

    final boolean isPlaying() {
        return this.service.isPlaying();
    }

    final void play(int senderId, String senderName, String data) {
        this.activity.getController().getInfoPanel().addLine(this.activity.getString(R.string.wrslot_voice, senderName));
        File file = new File(this.activity.getCacheDir(), "wrslot_voice_" + senderId + ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.NO_WRAP));
        } catch (IOException | IllegalArgumentException e) {
            Logger.debug("wrSlot", "voice not played: " + e);
            return;
        }
        this.played = file;
        this.service.playAudio(file.getPath(), this);
    }

    @Override
    public void playCompletion() {
        this.played.delete();
    }
}
