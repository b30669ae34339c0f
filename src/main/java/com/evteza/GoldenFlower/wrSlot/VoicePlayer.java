/*
 * Plays incoming voice lines. play announces the sender in InfoPanel and releases any player still
 * running. It then decodes the Base64 text into a cache file for that sender and plays the file
 * through a new MediaPlayer. player is non-null only from creation until completion or failure,
 * which is what isPlaying reports.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.media.MediaPlayer;
import android.util.Base64;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Plays the room's voice lines (Base64 AMR), one at a time, and names the sender in the info
 * panel.
 */
public final class VoicePlayer implements MediaPlayer.OnCompletionListener {
    private final WrSlotActivity activity;
    private MediaPlayer player;

    VoicePlayer(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final boolean isPlaying() {
        return this.player != null;
    }

    public final void play(int senderId, String senderName, String data) {
        this.activity.getController().getInfoPanel().addLine(this.activity.getString(R.string.wrslot_voice, senderName));
        if (this.player != null) {
            // One line at a time: a new line cuts the running one short by releasing it.
            onCompletion(this.player);
        }
        // One file per sender id, so a later line from the same sender overwrites the earlier
        // file.
        File file = new File(this.activity.getCacheDir(), "wrslot_voice_" + senderId + ".amr");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(Base64.decode(data, Base64.NO_WRAP));
            this.player = new MediaPlayer();
            this.player.setOnCompletionListener(this);
            this.player.setDataSource(file.getPath());
            this.player.prepare();
            this.player.start();
        } catch (IOException | RuntimeException e) {
            Logger.debug("wrSlot", "voice not played: " + e);
            if (this.player != null) {
                onCompletion(this.player);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
        this.player = null;
    }
}
