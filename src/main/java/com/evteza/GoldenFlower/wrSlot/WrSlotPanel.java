/*
 * Shows a player's profile over the game screen. requestUserInfo sends a request with a
 * UserInfoMessageHandler, whose reply goes through applyUserInfo into display strings and fan
 * data; show then loads the portrait, level badge and seat avatars and makes the panel visible.
 * While visible, draw paints it and dispatchTouch takes every touch, routing taps to the fan seats
 * on one's own profile and to the close button. hide cancels any pending request and releases
 * per-profile bitmaps, and requestCancelled keeps a late reply from reopening the panel.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchButton;
import com.evteza.core.room.RoomManager;
import com.evteza.net.SocketMessageListener;
import com.evteza.message.SocketMessage;
import com.evteza.net.response.UserInfoResponse;
import com.zrspysz.mv.dz.R;

public final class WrSlotPanel {
   String gemsText;
   String nickname;
   String signature;
   String location;
   String contact;
   String laudText;
   int playerId;
   int level;
   int gender;
   /**
    * Three fan ids, one per seat, where 0 marks an empty seat; set by applyUserInfo and read by
    * show and selectSeat.
    */
   int[] fanIds;
   int selectedIndex;
   WrSlotActivity activity;
   private Bitmap background;
   private Bitmap[] bigPhotos;
   private Bitmap[] smallIcons;
   private Bitmap portrait;
   private Bitmap levelBadge;
   /**
    * One bitmap per seat, filled by show with defaultAvatar or null and released by hide.
    */
   private Bitmap[] seatAvatars;
   private Bitmap defaultAvatar;
   private BitmapButton closeButton;
   private TouchButton[] seatButtons;
   String record;
   String coinsText;
   /**
    * Five counters from the reply, in the order egg, flower, car, house, ship, drawn as one row of
    * columns.
    */
   String[] stats;
   private SocketMessageListener messageListener;
   /**
    * Set by cancelRequest and cleared by requestUserInfo; show does nothing while it is set.
    */
   private boolean requestCancelled;
   /**
    * Gates draw and dispatchTouch; set only by show and cleared only by hide.
    */
   private boolean visible;
   String[] fanNames;
   /**
    * True when the displayed player id equals the app's own user id; it enables the seat buttons
    * and the add-fan dialog.
    */
   boolean isSelf;
   /**
    * The same instance receives every reply that applyUserInfo parses.
    */
   UserInfoResponse userInfo;

   /**
    * All fixed bitmaps are loaded here once. Seat avatars stay null until show fills them.
    */
   public WrSlotPanel(WrSlotActivity activity) {
      this.background = null;
      this.portrait = null;
      this.levelBadge = null;
      this.closeButton = null;
      this.stats = new String[5];
      this.messageListener = new UserInfoMessageHandler(this);
      this.requestCancelled = false;
      this.visible = false;
      this.isSelf = false;
      this.userInfo = new UserInfoResponse();
      this.activity = activity;
      this.background = activity.loadBitmap(R.drawable.game_u_info_bg);
      this.bigPhotos = new Bitmap[2];
      this.bigPhotos[0] = activity.loadBitmap(R.drawable.user_photo_boy);
      this.bigPhotos[1] = activity.loadBitmap(R.drawable.user_photo_girl);
      this.smallIcons = new Bitmap[2];
      this.smallIcons[0] = activity.loadBitmap(R.drawable.user_male);
      this.smallIcons[1] = activity.loadBitmap(R.drawable.user_female);
      this.seatAvatars = new Bitmap[3];
      this.defaultAvatar = activity.loadBitmap(R.drawable.user_fan_defualt);
      // Close button placed at (690, 15); its listener receives this panel.
      this.closeButton = new BitmapButton(activity, R.drawable.shop_box_cl, 0, 690, 15, new PanelCloseListener(this));
      this.seatButtons = new TouchButton[3];
      // Three tap areas side by side, each with its own listener class that passes the fixed seat
      // index 0, 1 or 2 to selectSeat.
      this.seatButtons[0] = new TouchButton(310, 200, 450, 350, new SeatTapListener0(this));
      this.seatButtons[1] = new TouchButton(455, 200, 570, 350, new SeatTapListener1(this));
      this.seatButtons[2] = new TouchButton(575, 200, 700, 350, new SeatTapListener2(this));
   }

   /**
    * Cuts text longer than maxLength to its first maxLength characters and appends two dots, so
    * the result can be maxLength + 2 long; "abcdefgh" with 6 becomes "abcdef..". Null, shorter
    * text and text of exactly maxLength come back unchanged.
    */
   private static String truncate(String text, int maxLength) {
      if (text != null && text.length() > maxLength) {
         StringBuilder builder = new StringBuilder();
         text = text.substring(0, maxLength);
         text = builder.append(text).append("..").toString();
      }

      return text;
   }

   // Offers to add the fan shown on the tapped seat as a friend.
   final void selectSeat(int index) {
      // Stored before the check, so the index updates even when no dialog opens.
      this.selectedIndex = index;
      // Needs applyUserInfo to have run first, since fanIds is read here. The dialog opens
      // only on one's own profile, for a seat that has a fan.
      if(this.isSelf && this.fanIds[this.selectedIndex] != 0 && this.fanNames != null) {
         (new AlertDialog.Builder(this.activity)).setMessage("是否添加粉丝”" + this.fanNames[index] + "“为好友？").setPositiveButton("是", new AddFanClickListener(this)).setNegativeButton("否", null).show();
      }

   }

   final void applyUserInfo(SocketMessage message) {
      // The body is parsed into the shared userInfo first, and every display field below is then
      // copied from it.
      this.userInfo.parse(message.getBody());
      this.playerId = this.userInfo.getUserId();
      this.nickname = truncate(this.userInfo.getNickname(), 6);
      this.level = this.userInfo.getFeeGrade();
      // Any gender other than 1 becomes 0, which keeps the value a valid index into the two-entry
      // icon and photo arrays; 2 maps to 0.
      this.gender = this.userInfo.getGender() == 1 ? 1 : 0;
      // For example, 12 wins and 3 losses give "12胜 3负".
      this.record = this.userInfo.getWin() + "胜 " + this.userInfo.getLose() + "负";
      this.gemsText = this.userInfo.getGem() + "枚";
      this.coinsText = String.valueOf(this.userInfo.getGold());
      this.signature = truncate(this.userInfo.getSign(), 18);
      this.location = truncate(this.userInfo.getLocation(), 18);
      this.contact = truncate(this.userInfo.getContact(), 10);
      this.laudText = String.valueOf(this.userInfo.getLaud());
      this.stats[0] = String.valueOf(this.userInfo.getEgg());
      this.stats[1] = String.valueOf(this.userInfo.getFlower());
      this.stats[2] = String.valueOf(this.userInfo.getCar());
      this.stats[3] = String.valueOf(this.userInfo.getHouse());
      this.stats[4] = String.valueOf(this.userInfo.getShip());
      this.fanIds = this.userInfo.getFans();
      this.fanNames = this.userInfo.getFansNick();
      // Decides whether seat taps and the add-fan dialog are available for this profile.
      if(this.playerId == GameApplication.getInstance().getUserId()) {
         this.isSelf = true;
      } else {
         this.isSelf = false;
      }

   }

   /**
    * Cancels any outstanding user info request and marks it as cancelled, so show ignores a
    * response that arrives afterwards.
    */
   public final void cancelRequest() {
      RoomManager.getInstance();
      RoomManager.cancelUserInfoRequest();
      this.requestCancelled = true;
   }

   /**
    * Draws nothing while hidden. Otherwise it paints in layers: dimming, background, gender icon,
    * portrait or gender-photo fallback, optional level badge, seat avatars, then all text in one
    * monospace style, and last the close button on top.
    */
   public final void draw(Canvas canvas, Paint paint) {
      if(this.visible) {
         // dims everything behind the panel
         canvas.drawColor(Color.argb(127, 0, 0, 0));
         paint.setAlpha(255);
         this.activity.getRenderer().drawBitmap(this.background, 67.0F, 30.0F, canvas, paint);
         this.activity.getRenderer().drawBitmap(this.smallIcons[this.gender], 88.0F, 46.0F, canvas, paint);

         if(this.portrait != null) {
            this.activity.getRenderer().drawBitmap(this.portrait, 96.0F, 84.0F, canvas, paint);
         } else {
            this.activity.getRenderer().drawBitmap(this.bigPhotos[this.gender], 96.0F, 84.0F, canvas, paint);
         }

         if(this.levelBadge != null) {
            this.activity.getRenderer().drawBitmap(this.levelBadge, 94.0F, 256.0F, canvas, paint);
         }

         for(int seat = 0; seat < 3; ++seat) {
            // Seats sit 122 apart, at x 354, 476 and 598.
            this.activity.getRenderer().drawBitmap(this.seatAvatars[seat], 354 + seat * 122, 237.0F, canvas, paint);
         }

         paint.setTypeface(Typeface.MONOSPACE);
         // Text size is 18 passed through ScreenScaler.scaleX, so it follows the screen's
         // horizontal scale.
         paint.setTextSize(ScreenScaler.scaleX(18));
         paint.setColor(-14480059);
         this.activity.getRenderer().drawText(this.record, 132.0F, 72.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.nickname, 125.0F, 272.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.gemsText, 125.0F, 300.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.coinsText, 125.0F, 328.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.signature, 335.0F, 110.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.location, 335.0F, 148.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.contact, 335.0F, 188.0F, canvas, paint);
         this.activity.getRenderer().drawText(this.laudText, 605.0F, 188.0F, canvas, paint);

         for(int column = 0; column < 5; ++column) {
            // Columns sit 108 apart, at x 245, 353, 461, 569 and 677.
            this.activity.getRenderer().drawText(this.stats[column], 245 + column * 108, 364.0F, canvas, paint);
         }

         this.closeButton.draw(canvas, paint);
      }
   }

   /**
    * Returns true for every touch while visible, even one that no button takes, so the panel
    * blocks input to what lies beneath; returns false when hidden so the caller can handle the
    * touch.
    */
   public final boolean dispatchTouch(int x, int y, boolean pressed) {
      boolean handled = true;
      if(this.visible) {
         // Seat buttons respond only on one's own profile; the first one that takes the touch ends
         // the search and the close button is not tried.
         if(this.isSelf) {
            for(int seat = 0; seat < 3; ++seat) {
               if(this.seatButtons[seat].onTouch(x, y, pressed)) {
                  return handled;
               }
            }
         }

         if(this.closeButton.onTouch(x, y, pressed)) {
            return handled;
         }
      } else {
         handled = false;
      }

      return handled;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   /**
    * Acts only when the activity exists and is not destroyed, the request was not cancelled and
    * the panel is not already visible, so repeated calls change nothing until hide. It needs
    * applyUserInfo to have filled playerId, level and fanIds first.
    */
   public final void show() {
      if(this.activity != null && !this.activity.destroyed && !this.requestCancelled && !this.visible) {
         // The portrait is requested at 165 by 165 scaled by the screen factors; a null result
         // makes draw fall back to the gender photo.
         this.portrait = this.activity.getGameView().getAvatarLoader().loadAvatar(this.playerId, 165.0F * ScreenScaler.scaleX, 165.0F * ScreenScaler.scaleY);

         // Levels above 4 are clamped to 4, so level 7 uses the fourth badge; level 0 or below
         // leaves levelBadge null and no badge is drawn.
         if(this.level > 0) {
            if(this.level > 4) {
               this.level = 4;
            }

            // level badge drawables are consecutive ids starting at the first level
            this.levelBadge = this.activity.loadBitmap(2130837911 + this.level - 1);
         }

         // Seats with a fan start with defaultAvatar, and empty seats stay null.
         for(int seat = 0; seat < 3; ++seat) {
            if(this.fanIds[seat] != 0) {
               this.setSeatAvatar(seat, this.defaultAvatar);
            } else {
               this.setSeatAvatar(seat, null);
            }
         }

         this.visible = true;
         this.activity.getGameView().getAvatarLoader().loadFanAvatars(this.fanIds);
      }

   }

   /**
    * Always cancels the pending request, even when already hidden, so a late reply cannot open the
    * panel; bitmaps and strings are released only if it was visible.
    */
   public final void hide() {
      this.cancelRequest();
      if(this.visible) {
         this.visible = false;
         WrSlotActivity.recycleBitmap(this.portrait);
         this.portrait = null;
         this.levelBadge = null;
         this.nickname = null;
         this.record = null;
         this.gemsText = null;
         this.signature = null;
         this.location = null;
         this.laudText = null;

         for(int seat = 0; seat < 3; ++seat) {
            // defaultAvatar is loaded once and shared by all seats and openings, so it is cleared
            // from the slot but not recycled.
            if(this.seatAvatars[seat] != this.defaultAvatar) {
               WrSlotActivity.recycleBitmap(this.seatAvatars[seat]);
            }

            this.seatAvatars[seat] = null;
         }

         for(int column = 0; column < 5; ++column) {
            this.stats[column] = null;
         }
      }

   }

   /**
    * Id 0 is ignored. The old request is cancelled and then the cancelled flag is cleared before
    * sending, so only this request's response can show the panel.
    */
   public final void requestUserInfo(int playerId) {
      if(playerId != 0) {
         this.cancelRequest();
         // The handler closes this loading indicator when a user info, common or auth fail reply
         // arrives.
         this.activity.showLoading();
         this.requestCancelled = false;
         RoomManager.getInstance();
         RoomManager.requestUserInfo(playerId, this.messageListener);
      }

   }

   public final void setSeatAvatar(int seat, Bitmap avatar) {
      // Seat indices of 3 or more are ignored, matching the three slots.
      if(seat < 3) {
         this.seatAvatars[seat] = avatar;
      }

   }
}
