package com.evteza.GoldenFlower.game;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

/**
 * Loads every sound into the owner's pool and records each pool id under a fixed key that
 * playSound looks up.
 */
final class SoundLoadTask implements Runnable {
    final GameSoundPlayer owner;

    SoundLoadTask(GameSoundPlayer gameSoundPlayer) {
        this.owner = gameSoundPlayer;
    }

    @Override
    public final void run() {
        int poolId;
        try {
            Logger.log("gamePlay", "gameSound init start -----------");
            // The load runs even when the activity is gone. Only recording the key is skipped.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_deal, 1);
            // The destroyed check follows every load because the activity can be destroyed while
            // this thread runs. Any key skipped that way plays nothing later.
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                // Keys run 1 to 4, then 6 to 17. No sound is stored under 5, so playSound(5) looks
                // up 0.
                this.owner.soundIds.put(1, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_addchip, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(2, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_alarm, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(3, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_anim, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(4, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_light, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(6, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_fire, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(7, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_fail, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(8, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_cmp_suc, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(9, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_flop, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(10, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_get_chip, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(11, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(12, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_static_gold, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(13, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_win, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(14, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_max_hand, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(15, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_recvgift, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(16, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.g_egg, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(17, poolId);
            }
            // Keys 20 to 27 take the m_ sounds. The f_ sounds of the same name sit 10 higher, at
            // 30 to 37; keep that gap when adding a pair.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_cmp, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(20, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(21, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow1, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(22, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow2, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(23, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_follow3, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(24, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_add, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(25, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_watch, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(26, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_ready, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(27, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_cmp, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(30, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_giveup, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(31, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow1, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(32, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow2, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(33, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_follow3, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(34, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_add, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(35, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_watch, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(36, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_ready, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(37, poolId);
            }
            // Chat sounds: m_01 to m_07 map to 40 to 46, and f_01 to f_07 to 47 to 53, so the f_
            // set sits 7 higher.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(40, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(41, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(42, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(43, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(44, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(45, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_m_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(46, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(47, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(48, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(49, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(50, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(51, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(52, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_chat_f_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(53, poolId);
            }
            // Face sounds map to key 53 + their number, so face_01 is 54 and face_16 is 69.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_01, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(54, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_02, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(55, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_03, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(56, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_04, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(57, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_05, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(58, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_06, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(59, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_07, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(60, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_08, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(61, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_09, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(62, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_10, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(63, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_11, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(64, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_12, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(65, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_13, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(66, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_14, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(67, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_15, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(68, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.game_face_16, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(69, poolId);
            }
            // Keys 70 to 76 hold the remaining sounds in the order listed.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.slot_start, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(70, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.lottery_xz_start, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(71, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.slot_run_stop, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(72, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_dj8, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(73, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.m_chuqian, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(74, poolId);
            }
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_dj8, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(75, poolId);
            }
            // 76 is the highest key. The soundId < 77 bound in playSound must move if a higher key
            // is added.
            poolId = this.owner.soundPool.load(this.owner.activity, R.raw.f_chuqian, 1);
            if (!(this.owner.activity == null || this.owner.activity.destroyed)) {
                this.owner.soundIds.put(76, poolId);
            }
            // enabled becomes true only after the last load, so one failure anywhere earlier keeps
            // every sound silent.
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
