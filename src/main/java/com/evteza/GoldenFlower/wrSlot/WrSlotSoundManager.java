/*
 * Plays the room's short sounds by key through one SoundPool. The constructor starts a loader
 * thread that registers pool IDs under keys with putSound, and play does nothing until
 * soundsLoaded is set. release clears that flag before freeing the pool. putSound, play and
 * release share the instance lock, so a play never overlaps a release.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GameApplication;

/**
 * Sound pool of the slot room, filled by WrSlotSoundLoader on its own thread. It is also the
 * music the voice chat pauses while recording.
 */
public final class WrSlotSoundManager {
    SoundPool soundPool;
    Context context;
    SparseIntArray soundIds;
    boolean soundsLoaded;

    public WrSlotSoundManager(Context context) {
        this.context = context;
        // Up to ten streams at once, on the music stream.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        this.soundIds = new SparseIntArray();
        new Thread(new WrSlotSoundLoader(this), "WrSlotSound init Thread").start();
    }

    final synchronized void putSound(int key, int soundId) {
        this.soundIds.put(key, soundId);
    }

    /**
     * Plays the sound of a loader key; nothing before loading ends or when the sound is off.
     */
    public final synchronized void play(int key) {
        if (this.soundsLoaded && !GameApplication.getInstance().isSoundOff()) {
            float volume = GameApplication.getInstance().getSoundVolume();
            // A key never registered reads as 0 from SparseIntArray; both channels get the app
            // volume, with priority 1, no loop and normal rate.
            this.soundPool.play(this.soundIds.get(key), volume, volume, 1, 0, 1.0f);
        }
    }

    public final void pause() {
        this.soundPool.autoPause();
    }

    public final void resume() {
        this.soundPool.autoResume();
    }

    public final synchronized void release() {
        this.soundsLoaded = false;
        this.soundPool.release();
        this.soundIds.clear();
    }
}
