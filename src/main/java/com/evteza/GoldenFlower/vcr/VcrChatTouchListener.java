package com.evteza.GoldenFlower.vcr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.zrspysz.mv.dz.R;

/**
 * Pulling the chat list up expands it over the video box, from the top down to the bottom bar.
 * Back collapses it again (VCRActivity.onKeyDown). The touch is not consumed, so the list still
 * scrolls.
 */
final class VcrChatTouchListener implements View.OnTouchListener {
   final VCRActivity activity;

   VcrChatTouchListener(VCRActivity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      if(event.getAction() == 0) {
         this.activity.touchDownY = event.getY();
      } else if(event.getAction() == 2 && !this.activity.chatExpanded
            && this.activity.touchDownY - event.getY() > ScreenScaler.scaleY(20.0F)) {
         this.activity.chatExpanded = true;
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
         layoutParams.addRule(2, R.id.live_sdk_layout_bottom);
         layoutParams.addRule(10);
         layoutParams.setMargins((int) ScreenScaler.scaleX(8.0f), (int) ScreenScaler.scaleY(5.0f), (int) ScreenScaler.scaleX(5.0f), (int) ScreenScaler.scaleX(5.0f));
         this.activity.chatListView.setLayoutParams(layoutParams);
      }

      return false;
   }
}
