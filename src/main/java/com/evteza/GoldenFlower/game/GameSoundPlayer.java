/*
 * Plays short game sounds from a SoundPool whose sample table SoundLoadTask fills on a background
 * thread. playSound maps a sound key to a loaded sample through soundIds. It stays silent until
 * the loader sets enabled, while sound is switched off in the application, and while the game is
 * in STATE_LOADING.
 */
package com.evteza.GoldenFlower.game;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GameApplication;

public final class GameSoundPlayer {
    /**
     * Shared with SoundLoadTask, which loads every sample into this pool from its own thread.
     */
    SoundPool soundPool = null;
    /**
     * Maps sound keys (1 to 76, with gaps) to the sample IDs returned by SoundPool.load; a key
     * with no entry reads as 0.
     */
    SparseIntArray soundIds;
    /**
     * Set by SoundLoadTask after its last load; until then playSound and stopSound do nothing.
     */
    boolean enabled;
    GameActivity activity;

    public GameSoundPlayer(GameActivity gameActivity) {
        this.activity = gameActivity;
        // At most 10 streams play at once, all on the music stream.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
        this.soundIds = new SparseIntArray();
        new Thread(new SoundLoadTask(this), "gameSound int Thread!!").start();
    }

    /**
     * Returns the stream ID from SoundPool.play, or 0 when any check blocks the sound; both
     * channels get the application's volume, with priority 1, no loop and normal rate.
     */
    public final int playSound(int soundId) {
        int streamId;
        float volume;
        if (this.enabled && soundId < 77 && !GameApplication.getInstance().isSoundOff() && this.activity.getGame().getState() != GameState.STATE_LOADING) {
            volume = GameApplication.getInstance().getSoundVolume();
            streamId = this.soundPool.play(this.soundIds.get(soundId), volume, volume, 1, 0, 1.0f);
        } else {
            streamId = 0;
        }
        return streamId;
    }

    /**
     * Releases the pool also while sounds still load; later loads into it do nothing.
     */
    public final void release() {
        this.enabled = false;
        this.soundPool.release();
        this.soundIds.clear();
    }

    /**
     * Does nothing before loading has finished or after release.
     */
    public final void stopSound(int streamId) {
        if (this.enabled) {
            this.soundPool.stop(streamId);
        }
    }
}
