package com.evteza.GoldenFlower.vcr;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the gift layout when its animation ends. Start and repeat need no handling.
 */
final class VcrAnimationEndListener implements Animation.AnimationListener {
   final VCRMessageHandler handler;

   VcrAnimationEndListener(VCRMessageHandler handler) {
      this.handler = handler;
   }

   @Override
   public final void onAnimationEnd(Animation animation) {
      this.handler.activity.giftLayout.setVisibility(View.GONE);
   }

   @Override
   public final void onAnimationRepeat(Animation animation) {
   }

   @Override
   public final void onAnimationStart(Animation animation) {
   }
}
