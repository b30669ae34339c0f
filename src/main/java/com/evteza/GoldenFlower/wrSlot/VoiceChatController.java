/*
 * Gates push-to-talk voice. requestVoice starts recording only if no voice clip is playing, the
 * cooldown is over and the player holds enough gems and coins. finishVoice stops recording and
 * starts a cooldown that tick counts down, so costs must be set and tick called regularly.
 */
package com.evteza.GoldenFlower.wrSlot;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.GameApplication;

public final class VoiceChatController {
   private WrSlotActivity activity;
   private boolean voiceRequested;
   private boolean cooldownDone;
   private boolean voiceActive;
   private int diamondCost;
   private int coinCost;
   private int cooldownTicks;

   public VoiceChatController(WrSlotActivity activity) {
      this.activity = activity;
   }

   /**
    * After a successful finish sets 15 ticks, cooldownDone turns true on the 16th call: 15
    * decrements reach 0 and the next call flips the flag. A new controller starts at 0 ticks, so
    * one call is needed before any voice is allowed.
    */
   public final void tick() {
      if(!this.cooldownDone) {
         if(this.cooldownTicks > 0) {
            --this.cooldownTicks;
            return;
         }

         this.cooldownDone = true;
      }

   }

   public final void setDiamondCost(int diamondCost) {
      this.diamondCost = diamondCost;
   }

   public final void requestVoice() {
      // Set even when the request is refused, so the matching finishVoice clears it and returns
      // false.
      this.voiceRequested = true;
      if(!this.activity.getGameView().getVoicePlayer().isPlaying()) {
         if(this.cooldownDone) {
            if(GameApplication.getInstance().getGems() < this.diamondCost) {
               this.activity.showToast("您的宝石不足，请充值宝石再使用此功能吧^_^");
            } else if(GameApplication.getInstance().getGold() < this.coinCost) {
               this.activity.showToast("您的金币不足，可用资产超过20万才可使用此功能哦^_^");
            } else {
               AppUtils.onVoiceStart();
               this.activity.getMusicPlayer().pause();
               this.activity.getVoiceRecorder().start();
               this.voiceActive = true;
            }
         } else {
            this.activity.showToast("先喝杯咖啡休息会吧，您说话太快了^_^");
         }
      } else {
         this.activity.showToast("暂时不可使用语音哦^_^");
      }
   }

   // Voice needs the given cost plus a reserve of 200000 coins.
   public final void setCoinCost(int cost) {
      this.coinCost = 200000 + cost;
   }

   /**
    * Returns true only when a pending request had started recording and the recorder's stop
    * reported success; only then does the cooldown restart. A failed stop still resumes music but
    * leaves cooldownDone true.
    */
   public final boolean finishVoice() {
      boolean result = true;
      if(this.voiceRequested) {
         this.voiceRequested = false;
         if(this.cooldownDone && this.voiceActive) {
            this.voiceActive = false;
            AppUtils.onVoiceEnd();
            this.activity.getMusicPlayer().resume();
            if(this.activity.getVoiceRecorder().stop()) {
               this.cooldownTicks = 15;
               this.cooldownDone = false;
               return result;
            }
         }
      }

      result = false;
      return result;
   }
}
