/*
 * Loads the VCR sound effects into the player's SoundPool on the background thread that the
 * VCRSoundPlayer constructor starts. Each raw resource is loaded with priority 1, and its sample
 * ID is stored under a fixed key from 1 to 19, the key that VCRSoundPlayer.play takes. An ID is
 * recorded only while the activity exists and is not exiting, but the load call itself always
 * happens. At the end it sets the volatile loaded flag, so play returns 0 until every load call
 * here has been issued.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

final class VCRSoundLoader implements Runnable
{
    final VCRSoundPlayer player;
    
    VCRSoundLoader(final VCRSoundPlayer player) {
        this.player = player;
    }
    
    @Override
	public final void run() {
        Logger.log("VCRSound", "init--start");
        // Keys 1 to 3 map to g_deal, g_addchip and wrc_add_chip.
        int sampleId = this.player.soundPool.load(this.player.activity, R.raw.g_deal, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(1, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.g_addchip, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(2, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_chip, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(3, sampleId);
        }
        // ActionCountdown plays key 4 when an ADD phase starts above 5, and key 5 two ticks later.
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_start, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(4, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_start_add, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(5, sampleId);
        }
        // Keys 6 to 9 are the range ActionCountdown picks from with nextInt(4) + 6, so these four
        // must stay consecutive.
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_0, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(6, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_1, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(7, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_2, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(8, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_add_voice_full, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(9, sampleId);
        }
        // Keys 10 to 13 hold the win and lose sounds.
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_s_win, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(10, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_s_lose, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(11, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_end_win, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(12, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_end_lost, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(13, sampleId);
        }
        // Key 14 is the per-tick cue ActionCountdown plays once the count drops below 5.
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_time, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(14, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_exit, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(15, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.wrc_select_bt, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(16, sampleId);
        }
        // Keys 17 to 19 use g_ resources; 19 is the highest key and stays within play's limit of
        // 20.
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.g_recvgift, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(17, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.g_egg, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(18, sampleId);
        }
        sampleId = this.player.soundPool.load(this.player.activity, R.raw.g_flop, 1);
        if (this.player.activity != null && !this.player.activity.exiting) {
            this.player.soundIds.put(19, sampleId);
        }
        // Set even if the activity began exiting during loading. Keys skipped then are absent, so
        // play looks them up as 0.
        this.player.loaded = true;
        Logger.log("VCRSound", "init--end");
    }
}
