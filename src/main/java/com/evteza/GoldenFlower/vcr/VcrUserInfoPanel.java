/*
 * Canvas-drawn profile popup for a room user. requestUserInfo sends a request through RoomManager
 * with this panel's socket listener. The GetUserInfoRsp reply runs applyUserInfo, which turns the
 * response into display strings, and then show loads the avatar, the level icon and the fan slot
 * pictures and sets showing. While the panel is showing, draw paints it and onTouch consumes every
 * touch: fan-slot taps open an add-friend dialog on the user's own profile, and the close button
 * calls hide. hide recycles the per-user bitmaps and clears the texts, and the loading flag set by
 * showLoading blocks show until a new request clears it.
 */
package com.evteza.GoldenFlower.vcr;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.evteza.GoldenFlower.GameApplication;
import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchButton;
import com.evteza.core.room.RoomManager;
import com.evteza.message.SocketMessage;
import com.evteza.net.response.UserInfoResponse;
import com.evteza.net.SocketMessageListener;
import com.zrspysz.mv.dz.R;

public final class VcrUserInfoPanel {
   private Bitmap infoBackground = null;
   /**
    * Avatar from the avatar loader. When it is null, draw falls back to the gender default
    * picture, and hide recycles it.
    */
   private Bitmap avatarBitmap = null;
   /**
    * Stays null when level is 0 or below, and draw then skips it.
    */
   private Bitmap levelIcon = null;
   private VcrImageButton closeButton = null;
   /**
    * Indexed by sexIndex: 0 is the male icon and 1 the female icon; avatarBitmaps below uses the
    * same indexing for the default photos.
    */
   private Bitmap[] genderBitmaps;
   private Bitmap[] avatarBitmaps;
   /**
    * Three tap areas over the fan pictures, which onTouch checks only when selfView is true.
    */
   private TouchButton[] fanSlots;
   /**
    * Set by showLoading, and so also by hide, and cleared by requestUserInfo. While it is true,
    * show does nothing, so a reply that arrives after the panel was closed or cancelled is not
    * displayed.
    */
   private boolean loading = false;
   private boolean showing = false;
   /**
    * True when the displayed user id equals the logged-in user's id; only then are fan-slot taps
    * handled.
    */
   boolean selfView = false;
   /**
    * One picture per slot: null for an empty slot, defaultFanBitmap for a filled one, or whatever
    * bitmap is later given to setFanBitmap.
    */
   private Bitmap[] fanBitmaps;
   private Bitmap defaultFanBitmap;
   int userId;
   /**
    * Fee grade from the response; show clamps it to at most 4 before choosing the icon.
    */
   int level;
   String nickname;
   /**
    * 1 when the response gender is 1, otherwise 0.
    */
   int sexIndex;
   String winLossText;
   String gemText;
   String goldText;
   String signText;
   String locationText;
   String contactText;
   String fanCountText;
   /**
    * Five counts in the order egg, flower, car, house and ship, drawn from left to right.
    */
   String[] statTexts = new String[5];
   /**
    * A single response object that every applyUserInfo call reuses.
    */
   UserInfoResponse userInfo = new UserInfoResponse();
   /**
    * Fan user ids, where 0 marks an empty slot; show and onFanSlotClicked read indices 0 to 2.
    */
   int[] fanIds;
   /**
    * Fan nicknames at the same indices as fanIds; onFanSlotClicked reads them for the dialog text.
    */
   String[] nicknames;
   /**
    * The slot tapped last, which the add-friend dialog's confirm handler reads.
    */
   int selectedIndex;
   /**
    * This one listener goes with every request, so each reply reaches this panel.
    */
   private SocketMessageListener socketListener = new VcrSocketMessageHandler(this);
   VCRActivity activity;

   public VcrUserInfoPanel(VCRActivity activity) {
      this.activity = activity;
      this.infoBackground = activity.loadBitmap(R.drawable.game_u_info_bg);
      this.avatarBitmaps = new Bitmap[2];
      this.avatarBitmaps[0] = activity.loadBitmap(R.drawable.user_photo_boy);
      this.avatarBitmaps[1] = activity.loadBitmap(R.drawable.user_photo_girl);
      this.genderBitmaps = new Bitmap[2];
      this.genderBitmaps[0] = activity.loadBitmap(R.drawable.user_male);
      this.genderBitmaps[1] = activity.loadBitmap(R.drawable.user_female);
      this.fanBitmaps = new Bitmap[3];
      // Shared placeholder that hide never recycles, because every slot and every user reuses it.
      this.defaultFanBitmap = activity.loadBitmap(R.drawable.user_fan_defualt);
      this.closeButton = new VcrImageButton(activity, R.drawable.shop_box_cl, 0, 690, 15, new VcrPanelCloseAction(this));
      this.fanSlots = new TouchButton[3];
      // draw places the fan pictures at x 354, 476 and 598, and these tap areas lie over them.
      this.fanSlots[0] = new TouchButton(310, 200, 450, 350, new VcrFirstFanSlotClick(this));
      this.fanSlots[1] = new TouchButton(455, 200, 570, 350, new VcrSecondFanSlotClick(this));
      this.fanSlots[2] = new TouchButton(575, 200, 700, 350, new VcrThirdFanSlotClick(this));
   }

   /**
    * Cuts text longer than maxLength to its first maxLength characters plus two dots, so
    * truncate("abcdefgh", 6) gives "abcdef..". Null and shorter text are returned unchanged.
    */
   private static String truncate(String text, int maxLength) {
      return text != null && text.length() > maxLength?text.substring(0, maxLength) + "..":text;
   }

   /**
    * Stores the index even when no dialog opens. The dialog appears only on the user's own
    * profile, for a non-empty slot, and when nicknames are present.
    */
   void onFanSlotClicked(int index) {
      this.selectedIndex = index;
      if(this.selfView && this.fanIds[this.selectedIndex] != 0 && this.nicknames != null) {
         (new AlertDialog.Builder(this.activity)).setMessage("是否添加粉丝”" + this.nicknames[index] + "“为好友？").setPositiveButton("是", new VcrAddFriendDialogClick(this)).setNegativeButton("否", null).show();
      }

   }

   /**
    * Must run before show(), which reads userId, level and fanIds set here.
    */
   void applyUserInfo(SocketMessage message) {
      // parse fills the reused userInfo from the message body, and every field below is read from
      // it.
      this.userInfo.parse(message.getBody());
      this.userId = this.userInfo.getUserId();
      // Length limits before the two-dot suffix are 6 for the nickname, 18 for the sign and the
      // location, and 10 for the contact.
      this.nickname = truncate(this.userInfo.getNickname(), 6);
      this.level = this.userInfo.getFeeGrade();
      // Only gender 1 selects index 1; every other value selects 0.
      this.sexIndex = this.userInfo.getGender() == 1?1:0;
      // For example, 12 wins and 3 losses give "12胜 3负".
      this.winLossText = this.userInfo.getWin() + "胜 " + this.userInfo.getLose() + "负";
      this.gemText = this.userInfo.getGem() + "枚";
      this.goldText = String.valueOf(this.userInfo.getGold());
      this.signText = truncate(this.userInfo.getSign(), 18);
      this.locationText = truncate(this.userInfo.getLocation(), 18);
      this.contactText = truncate(this.userInfo.getContact(), 10);
      this.fanCountText = String.valueOf(this.userInfo.getLaud());
      this.statTexts[0] = String.valueOf(this.userInfo.getEgg());
      this.statTexts[1] = String.valueOf(this.userInfo.getFlower());
      this.statTexts[2] = String.valueOf(this.userInfo.getCar());
      this.statTexts[3] = String.valueOf(this.userInfo.getHouse());
      this.statTexts[4] = String.valueOf(this.userInfo.getShip());
      this.fanIds = this.userInfo.getFans();
      this.nicknames = this.userInfo.getFansNick();
      // This decides whether onTouch and onFanSlotClicked handle fan-slot taps.
      if(this.userId == GameApplication.getInstance().getUserId()) {
         this.selfView = true;
      } else {
         this.selfView = false;
      }

   }

   /**
    * Draws nothing. It cancels any outstanding user-info request through RoomManager and sets
    * loading, which turns show into a no-op.
    */
   public final void showLoading() {
      RoomManager.getInstance();
      RoomManager.cancelUserInfoRequest();
      this.loading = true;
   }

   /**
    * A target of 0 does nothing. Otherwise it cancels the previous request, shows the loading
    * dialog, clears loading so the coming reply can show the panel, and then sends the new
    * request.
    */
   public final void requestUserInfo(int targetUserId) {
      if(targetUserId != 0) {
         this.showLoading();
         this.activity.showLoadingDialog();
         this.loading = false;
         RoomManager.getInstance();
         RoomManager.requestUserInfo(targetUserId, this.socketListener);
      }

   }

   /**
    * Indices of 3 or more are ignored.
    */
   public final void setFanBitmap(int index, Bitmap bitmap) {
      if(index < 3) {
         this.fanBitmaps[index] = bitmap;
      }

   }

   /**
    * Draws nothing unless the panel is showing. It paints a full-canvas fill first, then the
    * background, gender icon, avatar, level icon and fan pictures, and last the texts and the
    * close button on top.
    */
   public final void draw(Canvas canvas, Paint paint) {
      if(this.showing) {
         canvas.drawColor(2130706432);
         paint.setAlpha(255);
         this.activity.getLayoutHelper().drawBitmap(this.infoBackground, 67.0F, 30.0F, canvas, paint);
         this.activity.getLayoutHelper().drawBitmap(this.genderBitmaps[this.sexIndex], 88.0F, 46.0F, canvas, paint);
         if(this.avatarBitmap != null) {
            this.activity.getLayoutHelper().drawBitmap(this.avatarBitmap, 96.0F, 84.0F, canvas, paint);
         } else {
            this.activity.getLayoutHelper().drawBitmap(this.avatarBitmaps[this.sexIndex], 96.0F, 84.0F, canvas, paint);
         }

         if(this.levelIcon != null) {
            this.activity.getLayoutHelper().drawBitmap(this.levelIcon, 94.0F, 256.0F, canvas, paint);
         }

         for(int slot = 0; slot < 3; ++slot) {
            // Fan pictures are 122 apart: slots 0, 1 and 2 land at x 354, 476 and 598.
            this.activity.getLayoutHelper().drawBitmap(this.fanBitmaps[slot], slot * 122 + 354, 237.0F, canvas, paint);
         }

         // The typeface, size and color stay set on the shared paint after draw returns.
         paint.setTypeface(Typeface.MONOSPACE);
         paint.setTextSize(ScreenScaler.scaleX(18));
         paint.setColor(-14480059);
         this.activity.getLayoutHelper().drawText(this.winLossText, 132.0F, 72.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.nickname, 125.0F, 272.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.gemText, 125.0F, 300.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.goldText, 125.0F, 328.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.signText, 335.0F, 110.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.locationText, 335.0F, 148.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.contactText, 335.0F, 188.0F, canvas, paint);
         this.activity.getLayoutHelper().drawText(this.fanCountText, 605.0F, 188.0F, canvas, paint);

         for(int stat = 0; stat < 5; ++stat) {
            // Stat columns are 108 apart, starting at x 245: 245, 353, 461, 569 and 677.
            this.activity.getLayoutHelper().drawText(this.statTexts[stat], stat * 108 + 245, 364.0F, canvas, paint);
         }

         this.closeButton.draw(canvas, paint);
      }

   }

   /**
    * While the panel is showing it returns true for every touch, so nothing under the popup
    * receives it. Fan slots are tried first, and only on the user's own profile; the close button
    * is tried after them.
    */
   public final boolean onTouch(int x, int y, boolean pressed) {
      if(this.showing) {
         if(this.selfView) {
            for(int slot = 0; slot < 3; ++slot) {
               if(this.fanSlots[slot].onTouch(x, y, pressed)) {
                  return true;
               }
            }
         }

         this.closeButton.handleTouch(x, y, pressed);
         return true;
      } else {
         return false;
      }
   }

   public final boolean isShowing() {
      return this.showing;
   }

   public final void show() {
      // Runs only when the activity exists and is not exiting, no request is loading, and the
      // panel is not already showing. A second call while showing changes nothing.
      if(this.activity != null && !this.activity.exiting && !this.loading && !this.showing) {
         // Requests the avatar at 165 units, scaled separately on each axis.
         this.avatarBitmap = this.activity.getGameController().getAvatarLoader().loadAvatar(this.userId, 165.0F * ScreenScaler.scaleX, 165.0F * ScreenScaler.scaleY);
         // Levels above 4 are clamped in the field itself, so level 7 uses the icon for 4. Level 0
         // or below leaves levelIcon null.
         if(this.level > 0) {
            if(this.level > 4) {
               this.level = 4;
            }

            // level icons are consecutive drawable ids
            this.levelIcon = this.activity.loadBitmap(2130837911 + this.level - 1);
         }

         // Filled slots start with the shared placeholder and empty ones with null, before
         // loadFanAvatars is asked for the real pictures.
         for(int slot = 0; slot < 3; ++slot) {
            if(this.fanIds[slot] != 0) {
               this.setFanBitmap(slot, this.defaultFanBitmap);
            } else {
               this.setFanBitmap(slot, null);
            }
         }

         this.showing = true;
         this.activity.getGameController().getAvatarLoader().loadFanAvatars(this.fanIds);
      }

   }

   public final void hide() {
      // Cancels any pending request every time, even when the panel is not showing; the cleanup
      // below runs only while showing.
      this.showLoading();
      if(this.showing) {
         this.showing = false;
         VCRActivity.recycleBitmap(this.avatarBitmap);
         this.avatarBitmap = null;
         this.levelIcon = null;
         this.nickname = null;
         this.winLossText = null;
         this.gemText = null;
         this.signText = null;
         this.locationText = null;
         this.fanCountText = null;

         for(int slot = 0; slot < 3; ++slot) {
            // The placeholder is skipped because it is shared and must survive for later users.
            if(this.fanBitmaps[slot] != this.defaultFanBitmap) {
               VCRActivity.recycleBitmap(this.fanBitmaps[slot]);
            }

            this.fanBitmaps[slot] = null;
         }

         for(int stat = 0; stat < 5; ++stat) {
            this.statTexts[stat] = null;
         }
      }

   }
}
