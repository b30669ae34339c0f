/*
 * Loads every game sound into the owner's SoundPool on the thread that GameSoundPlayer starts, and
 * records each returned sample ID in soundIds under a fixed key, which is the number callers pass
 * to playSound. The guard after each load skips only the put, not the load, once the activity is
 * null or destroyed. enabled is set only when the whole list finishes without an exception; an
 * Exception leaves sound disabled, and an OutOfMemoryError also releases the pool and empties the
 * table.
 */
package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

final class SoundLoadTask implements Runnable {
    final GameSoundPlayer owner;

    SoundLoadTask(GameSoundPlayer gameSoundPlayer) {
        this.owner = gameSoundPlayer;
    }

    @Override
    public final void run() {
        int sampleId;
        try {
            // The loads run one after another, so a slow resource delays every key after it, and a
            // failing one stops them.
            Logger.log("gamePlay", "gameSound init start -----------");
            // Keys 1 to 17 hold the g_ resources in the order listed, with no entry at key 5.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_deal, 1);
            // Checked after the load, so a destroyed activity still costs the load but leaves the
            // key unmapped; playSound on an unmapped key reads sample ID 0 from the table.
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                // SparseIntArray.put replaces any earlier value for a key; every key in this list
                // is used once, so each holds exactly one sample.
                this.owner.soundIds.put(1, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_addchip, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(2, sampleId);
            }
            // ChipWinView plays key 3, which this step fills from g_alarm.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_alarm, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(3, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_anim, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(4, sampleId);
            }
            // Key 5 is skipped: g_cmp_anim takes 4 and g_cmp_light takes 6, so playSound(5) finds
            // no entry.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_light, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(6, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_fire, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(7, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_fail, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(8, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_suc, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(9, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_flop, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(10, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_get_chip, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(11, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(12, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_static_gold, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(13, sampleId);
            }
            // Keys 14 to 17 finish the g_ set; keys 18 and 19 stay empty.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_win, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(14, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_max_hand, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(15, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_recvgift, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(16, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.g_egg, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(17, sampleId);
            }
            // Keys 20 to 27 hold the m_ set. The f_ set at 30 to 37 uses the same suffixes in the
            // same order, so each f_ key is its m_ key plus 10; for example m_watch is 26 and
            // f_watch is 36.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_cmp, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(20, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(21, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow1, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(22, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow2, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(23, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow3, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(24, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_add, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(25, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_watch, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(26, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_ready, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(27, sampleId);
            }
            // Keys 28 and 29 stay empty between the two sets.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_cmp, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(30, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(31, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow1, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(32, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow2, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(33, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow3, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(34, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_add, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(35, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_watch, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(36, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_ready, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(37, sampleId);
            }
            // game_chat_m_01 to game_chat_m_07 take keys 40 to 46; keys 38 and 39 stay empty.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(40, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(41, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(42, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(43, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(44, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(45, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(46, sampleId);
            }
            // game_chat_f_01 to game_chat_f_07 follow at 47 to 53, so each f_ chat key is the
            // matching m_ chat key plus 7.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(47, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(48, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(49, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(50, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(51, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(52, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(53, sampleId);
            }
            // game_face_01 to game_face_16 take keys 54 to 69, so each key is its file number plus
            // 53; for example game_face_10 is 63.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(54, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(55, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(56, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(57, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(58, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(59, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(60, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_08, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(61, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_09, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(62, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_10, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(63, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_11, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(64, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_12, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(65, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_13, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(66, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_14, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(67, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_15, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(68, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_16, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(69, sampleId);
            }
            // Keys 70 to 72 hold slot_start, lottery_xz_start and slot_run_stop, directly after
            // the last face sound.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.slot_start, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(70, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.lottery_xz_start, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(71, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.slot_run_stop, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(72, sampleId);
            }
            // m_dj8 and m_chuqian take keys 73 and 74, and the matching f_ resources take 75 and
            // 76, two higher.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_dj8, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(73, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.m_chuqian, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(74, sampleId);
            }
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_dj8, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(75, sampleId);
            }
            // Key 76 is the largest in the table, matching the bound of 77 in playSound.
            sampleId = this.owner.soundPool.load(this.owner.activity, R.raw.f_chuqian, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(76, sampleId);
            }
            // Reached only when no load threw; playSound and stopSound start working from here.
            this.owner.enabled = true;
            Logger.log("gamePlay", "gameSound init end -------------");
        } catch (Exception e) {
            Logger.log("gamePlay", "gameSound init error");
            e.printStackTrace();
        } catch (OutOfMemoryError error) {
            Logger.log("gamePlay", "gameSound init error");
            this.owner.enabled = false;
            this.owner.soundPool.release();
            this.owner.soundIds.clear();
            System.gc();
        }
    }
}
