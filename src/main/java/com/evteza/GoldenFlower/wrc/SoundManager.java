/*
 * Owns a SoundPool and a map from sound keys to pool ids, filled by SoundLoader on a separate
 * thread. playSound plays a key only after loading finishes, while the activity is not paused, at
 * the application volume. release empties everything.
 */
package com.evteza.GoldenFlower.wrc;

import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.evteza.GoldenFlower.GameApplication;

public final class SoundManager {
	WrcActivity activity;
	
	SoundPool soundPool = null;
	SparseIntArray soundIds;
	boolean loaded;
	
	public SoundManager(WrcActivity activity) {
		this.activity = activity;

		// 创建音效池并在后台线程加载音效
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		soundIds = new SparseIntArray();
		new Thread(new SoundLoader(this), "WrcSound int Thread!!").start();
	}

	/** 界面未销毁时记录已加载的音效 */
	static void putSound(SoundManager manager, int sound, Integer soundId) {
		// Results arriving after the activity is destroyed are dropped.
		if (manager.activity != null && !manager.activity.destroyed) {
			manager.soundIds.put(sound, soundId);
		}
	}
	
	public final int playSound(int sound) {
		int id = 0;
		if (loaded) {
			// A key in range but not loaded maps to pool id 0 through SparseIntArray's default.
			if (sound < 22) {
				if (!activity.paused) {
					float volume = GameApplication.getInstance().getSoundVolume();
					// Priority 1, no loop, normal rate; the return value is the stream id, or 0.
					id = soundPool.play(soundIds.get(sound),
							volume,
							volume, 1, 0, 1);
				}
			}
		}
		return id;
	}
	
	public final void release() {
		loaded = false;
		soundPool.release();
		soundIds.clear();
	}
}
