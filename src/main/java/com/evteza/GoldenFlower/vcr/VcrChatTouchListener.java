/*
 * Records the y of each ACTION_DOWN on the activity. On a later move that is far enough above it,
 * the listener replaces the list's layout once and sets chatExpanded, so further moves change
 * nothing.
 */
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
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         this.activity.touchDownY = event.getY();
      } else if(event.getAction() == MotionEvent.ACTION_MOVE && !this.activity.chatExpanded
            && this.activity.touchDownY - event.getY() > ScreenScaler.scaleY(20.0F)) {
         this.activity.chatExpanded = true;
         RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         // ABOVE the bottom bar combined with ALIGN_PARENT_TOP stretches the list from the screen
         // top to that bar.
         layoutParams.addRule(RelativeLayout.ABOVE, R.id.live_sdk_layout_bottom);
         layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         layoutParams.setMargins((int) ScreenScaler.scaleX(8.0f), (int) ScreenScaler.scaleY(5.0f), (int) ScreenScaler.scaleX(5.0f), (int) ScreenScaler.scaleX(5.0f));
         this.activity.chatListView.setLayoutParams(layoutParams);
      }

      return false;
   }
}
