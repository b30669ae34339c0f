/*
 * Runs on a background thread started by SoundManager and queues 21 sound resources into the
 * manager's SoundPool. Each returned load id is stored under keys 1 to 21 through
 * SoundManager.putSound. The loaded flag is set only after all loads are queued, so playSound
 * stays silent until then. On OutOfMemoryError the pool is released and the map cleared.
 */
package com.evteza.GoldenFlower.wrc;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

final class SoundLoader implements Runnable {
	final SoundManager manager;
	
	SoundLoader(SoundManager manager) {
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		try {
			Logger.debug("Wrc", "WanRenSound init start -----------");
			// Keys 1 to 21 are the numbers callers pass to playSound, which rejects values of 22
			// or more.
			SoundManager.putSound(manager, 1,
					manager.soundPool.load(manager.activity, R.raw.g_deal, 1));
			SoundManager.putSound(manager, 2,
					manager.soundPool.load(manager.activity, R.raw.g_addchip, 1));
			SoundManager.putSound(manager, 3,
					manager.soundPool.load(manager.activity, R.raw.wrc_add_chip, 1));
			SoundManager.putSound(manager, 4,
					manager.soundPool.load(manager.activity, R.raw.wrc_start, 1));
			SoundManager.putSound(manager, 5,
					manager.soundPool.load(manager.activity, R.raw.wrc_start_add, 1));
			SoundManager.putSound(manager, 6,
					manager.soundPool.load(manager.activity, R.raw.wrc_add_voice_0, 1));
			SoundManager.putSound(manager, 7,
					manager.soundPool.load(manager.activity, R.raw.wrc_add_voice_1, 1));
			SoundManager.putSound(manager, 8,
					manager.soundPool.load(manager.activity, R.raw.wrc_add_voice_2, 1));
			SoundManager.putSound(manager, 9,
					manager.soundPool.load(manager.activity, R.raw.wrc_add_voice_full, 1));
			SoundManager.putSound(manager, 10,
					manager.soundPool.load(manager.activity, R.raw.wrc_s_win, 1));
			SoundManager.putSound(manager, 11,
					manager.soundPool.load(manager.activity, R.raw.wrc_s_lose, 1));
			SoundManager.putSound(manager, 12,
					manager.soundPool.load(manager.activity, R.raw.wrc_end_win, 1));
			SoundManager.putSound(manager, 13,
					manager.soundPool.load(manager.activity, R.raw.wrc_end_lost, 1));
			SoundManager.putSound(manager, 14,
					manager.soundPool.load(manager.activity, R.raw.wrc_time, 1));
			SoundManager.putSound(manager, 15,
					manager.soundPool.load(manager.activity, R.raw.wrc_exit, 1));
			SoundManager.putSound(manager, 16,
					manager.soundPool.load(manager.activity, R.raw.wrc_select_bt, 1));
			SoundManager.putSound(manager, 17,
					manager.soundPool.load(manager.activity, R.raw.g_recvgift, 1));
			SoundManager.putSound(manager, 18,
					manager.soundPool.load(manager.activity, R.raw.g_egg, 1));
			SoundManager.putSound(manager, 19,
					manager.soundPool.load(manager.activity, R.raw.g_flop, 1));
			SoundManager.putSound(manager, 20,
					manager.soundPool.load(manager.activity, R.raw.wrc_sit, 1));
			SoundManager.putSound(manager, 21,
					manager.soundPool.load(manager.activity, R.raw.wrc_invite, 1));
			
			// This is written from the loader thread and read by playSound on other threads.
			manager.loaded = true;
			Logger.debug("Wrc", "WanRenSound init end -------------");
		} catch (OutOfMemoryError e) {
			Logger.debug( "Wrc", "WanRenSound init error");
			manager.loaded = false;
			manager.soundPool.release();
			manager.soundIds.clear();
			System.gc();
		} catch (Exception e) {
			Logger.debug( "Wrc", "WanRenSound init error");
			e.printStackTrace();
		}
	}
}
