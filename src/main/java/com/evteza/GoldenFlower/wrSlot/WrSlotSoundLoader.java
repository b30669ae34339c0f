/*
 * Loads the slot game's sounds into the manager's SoundPool and passes each returned id to
 * putSound with a fixed integer key, then sets soundsLoaded. It works directly on the manager's
 * fields context, soundPool, soundIds and soundsLoaded. On a failure it clears soundsLoaded,
 * releases the pool and clears soundIds, so no partial set is left marked ready. As a Runnable, it
 * runs on whatever thread the caller chooses.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

final class WrSlotSoundLoader implements Runnable {
   /**
    * Owner of the context, pool, id map and ready flag that run fills.
    */
   final WrSlotSoundManager soundManager;

   WrSlotSoundLoader(WrSlotSoundManager soundManager) {
      this.soundManager = soundManager;
   }

   @Override
   public final void run() {
      try {
         Logger.debug("wrSlot", "Sound init start -----------");
         // Keys 1 to 8 take wrslot_add_0 to wrslot_add_7 in order, so key = 1 + suffix;
         // wrslot_add_3 lands on key 4.
         this.soundManager.putSound(1, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_0, 1));
         this.soundManager.putSound(2, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_1, 1));
         this.soundManager.putSound(3, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_2, 1));
         this.soundManager.putSound(4, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_3, 1));
         this.soundManager.putSound(5, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_4, 1));
         this.soundManager.putSound(6, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_5, 1));
         this.soundManager.putSound(7, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_6, 1));
         this.soundManager.putSound(8, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_add_7, 1));
         // Key 9 alone takes slot_start.
         this.soundManager.putSound(9, this.soundManager.soundPool.load(this.soundManager.context, R.raw.slot_start, 1));
         // Keys 10 to 17 take wrslot_runstart_0 to _7, so key = 10 + suffix; wrslot_runstart_5 is
         // key 15.
         this.soundManager.putSound(10, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_0, 1));
         this.soundManager.putSound(11, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_1, 1));
         this.soundManager.putSound(12, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_2, 1));
         this.soundManager.putSound(13, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_3, 1));
         this.soundManager.putSound(14, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_4, 1));
         this.soundManager.putSound(15, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_5, 1));
         this.soundManager.putSound(16, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_6, 1));
         this.soundManager.putSound(17, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_runstart_7, 1));
         // Keys 18 to 20 take wrslot_run_0 to _2, so key = 18 + suffix.
         this.soundManager.putSound(18, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_run_0, 1));
         this.soundManager.putSound(19, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_run_1, 1));
         this.soundManager.putSound(20, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_run_2, 1));
         // Keys 21 to 28 take wrslot_fruit_0 to _7, so key = 21 + suffix; wrslot_fruit_6 is key
         // 27.
         this.soundManager.putSound(21, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_0, 1));
         this.soundManager.putSound(22, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_1, 1));
         this.soundManager.putSound(23, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_2, 1));
         this.soundManager.putSound(24, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_3, 1));
         this.soundManager.putSound(25, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_4, 1));
         this.soundManager.putSound(26, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_5, 1));
         this.soundManager.putSound(27, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_6, 1));
         this.soundManager.putSound(28, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_fruit_7, 1));
         // Keys 30 and 31 take the two bdready sounds.
         this.soundManager.putSound(30, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdready0, 1));
         this.soundManager.putSound(31, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdready1, 1));
         // Keys 32 to 36 take wrslot_bdlight_0 to _4, so key = 32 + suffix.
         this.soundManager.putSound(32, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdlight_0, 1));
         this.soundManager.putSound(33, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdlight_1, 1));
         this.soundManager.putSound(34, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdlight_2, 1));
         this.soundManager.putSound(35, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdlight_3, 1));
         this.soundManager.putSound(36, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdlight_4, 1));
         // Keys 37 to 41 take wrslot_bdrun_0 to _4, so key = 37 + suffix; wrslot_bdrun_2 is key
         // 39.
         this.soundManager.putSound(37, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdrun_0, 1));
         this.soundManager.putSound(38, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdrun_1, 1));
         this.soundManager.putSound(39, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdrun_2, 1));
         this.soundManager.putSound(40, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdrun_3, 1));
         this.soundManager.putSound(41, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bdrun_4, 1));
         // Keys 42 to 46 take five single named sounds, ending with wrslot_bd_all.
         this.soundManager.putSound(42, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bd_kaihuoche, 1));
         this.soundManager.putSound(43, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bd_sanyuanda, 1));
         this.soundManager.putSound(44, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bd_sanyuanxiao, 1));
         this.soundManager.putSound(45, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bd_tiannvsanhua, 1));
         this.soundManager.putSound(46, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_bd_all, 1));
         // Keys 47 and 48 take wrslot_dd_0 and wrslot_dd_1, and key 50 takes wrslot_collectgold.
         this.soundManager.putSound(47, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_dd_0, 1));
         this.soundManager.putSound(48, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_dd_1, 1));
         this.soundManager.putSound(50, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_collectgold, 1));
         // Keys 52 to 54 take wrc_add_voice_0 to _2, and key 55 takes the full variant.
         this.soundManager.putSound(52, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_add_voice_0, 1));
         this.soundManager.putSound(53, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_add_voice_1, 1));
         this.soundManager.putSound(54, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_add_voice_2, 1));
         this.soundManager.putSound(55, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_add_voice_full, 1));
         // Keys 56 to 59 take four single sounds, ending with wrc_time.
         this.soundManager.putSound(56, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_s_win, 1));
         this.soundManager.putSound(57, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_select_bt, 1));
         this.soundManager.putSound(58, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrslot_popcoin, 1));
         this.soundManager.putSound(59, this.soundManager.soundPool.load(this.soundManager.context, R.raw.wrc_time, 1));
         // SoundPool.load queues decoding and returns at once, so this flag means every load call
         // returned and was passed on, not that every sample is ready to play.
         this.soundManager.soundsLoaded = true;
         Logger.debug("wrSlot", "Sound init end -------------");
      } catch (OutOfMemoryError error) {
         Logger.debug("wrSlot", "Sound init error");
         // Loads made before the failure were already passed to putSound, so the flag, the pool
         // and the id map are reset together.
         this.soundManager.soundsLoaded = false;
         this.soundManager.soundPool.release();
         this.soundManager.soundIds.clear();
         // Asks the VM to reclaim memory after the out-of-memory failure; the other catch does not
         // do this.
         System.gc();
      } catch (Exception exception) {
         // Any other exception gets the same reset, plus a printed stack trace.
         Logger.debug("wrSlot", "Sound init error");
         exception.printStackTrace();
         this.soundManager.soundsLoaded = false;
         this.soundManager.soundPool.release();
         this.soundManager.soundIds.clear();
      }

   }
}
