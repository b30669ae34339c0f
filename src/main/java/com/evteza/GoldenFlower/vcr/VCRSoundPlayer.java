/*
 * Wraps a SoundPool whose samples VCRSoundLoader loads; play maps small keys to sample IDs and
 * skips playback until loading is flagged done or while the activity is paused.
 */
package com.evteza.GoldenFlower.vcr;

import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GameApplication;

public final class VCRSoundPlayer
{
    volatile boolean loaded;
    SoundPool soundPool;
    SparseIntArray soundIds;
    VCRActivity activity;
    
    public VCRSoundPlayer(final VCRActivity activity) {
        this.soundPool = null;
        this.loaded = false;
        this.activity = activity;
        // Allows 10 simultaneous streams on stream type 3, AudioManager.STREAM_MUSIC.
        this.soundPool = new SoundPool(10, 3, 100);
        // This is only the initial capacity; the loader stores 19 keys.
        this.soundIds = new SparseIntArray(25);
        new Thread(new VCRSoundLoader(this)).start();
    }
    
    public final int play(final int key) {
        if (this.loaded && key <= 20 && !this.activity.paused) {
            float volume = GameApplication.getInstance().getSoundVolume();
            // Example: volume 0.8 plays at 0.5 and 1.0 at 0.7, while 0.3 and below play unchanged.
            if (volume > 0.3) {
                volume = (float)(volume - 0.3);
            }
            // Returns the stream ID, or 0; a key with no stored sample gives ID 0 and plays
            // nothing.
            return this.soundPool.play(this.soundIds.get(key), volume, volume, 1, 0, 1.0f);
        }
        return 0;
    }
    
    /** Stops the sounds that are playing. */
    public final void stop() {
        // autoPause pauses every active stream; nothing here resumes them.
        this.soundPool.autoPause();
    }
    
    /** Also while the loader runs: its later loads into the released pool do nothing. */
    public final void release() {
        // Cleared first so play stops using the pool before it is released.
        this.loaded = false;
        this.soundPool.release();
    }
}
