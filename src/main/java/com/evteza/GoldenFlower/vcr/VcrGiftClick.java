/*
 * Action for the gift area tap: it asks the user-info panel to request and show the logged-in
 * user's own info.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.game.TouchAction;

final class VcrGiftClick implements TouchAction {
   final VcrControlBar bar;

   VcrGiftClick(VcrControlBar bar) {
      this.bar = bar;
   }

   @Override
   public final void onTriggered() {
      this.bar.activity.getGameController().getUserInfoPanel().requestUserInfo(GameApplication.getInstance().getUserId());
   }
}
