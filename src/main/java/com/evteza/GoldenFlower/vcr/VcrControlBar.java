/*
 * Draws the VCR screen's canvas controls and routes touches to them: buy, charge and help image
 * buttons, a speaker button with a one-line message, and a gift touch area that has no image.
 * setMessage measures and trims the text once, so draw only paints the stored result. The speaker
 * button and the message are drawn only while the activity's speakerHidden flag is false. onTouch
 * offers each event to the controls in a fixed order and stops at the first one that consumes it.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.game.TouchButton;
import com.zrspysz.mv.dz.R;

public final class VcrControlBar {
   /**
    * Package-visible so the button actions can reach the activity through the bar.
    */
   VCRActivity activity;
   /**
    * Used only by setMessage for measuring, at a fixed size of 18, while draw paints at
    * ScreenScaler.scaleX(18).
    */
   private Paint textPaint;
   private Rect textBounds;
   private String message;
   private int messageX;
   private int messageY;
   private int messageColorIndex;
   private VcrImageButton buyButton;
   private VcrImageButton chargeButton;
   private TouchButton giftRegion;
   private VcrImageButton speakerButton;
   private VcrImageButton helpButton;

   public VcrControlBar(VCRActivity activity) {
      this.activity = activity;
      this.textPaint = new Paint();
      this.textBounds = new Rect();
      this.message = null;
      this.buyButton = new VcrImageButton(this.activity, R.drawable.vcr_buy_btn_bg, R.drawable.vcr_buy_btn_bg, 605, 425, new VcrBuyClick(this));
      this.chargeButton = new VcrImageButton(this.activity, R.drawable.vcr_charge_btn_bg, R.drawable.vcr_charge_btn_bg, 703, 425, new VcrChargeClick(this));
      // Nothing is drawn for this area. A tap opens the logged-in user's own info panel through
      // VcrGiftClick.
      this.giftRegion = new TouchButton(385, 350, 593, 460, new VcrGiftClick(this));
      this.speakerButton = new VcrImageButton(this.activity, R.drawable.vcr_speaker, 0, 390, 10, new VcrSpeakerClick(this));
      this.helpButton = new VcrImageButton(this.activity, R.drawable.vcr_help_btn, 0, 760, 10, new VcrHelpClick(this));
   }

   protected final void draw(Canvas canvas, Paint paint) {
      this.buyButton.draw(canvas, paint);
      this.chargeButton.draw(canvas, paint);
      this.helpButton.draw(canvas, paint);
      paint.setTextSize(ScreenScaler.scaleX(18));
      if(!this.activity.speakerHidden) {
         this.speakerButton.draw(canvas, paint);
         if(this.message != null) {
            // colorIndex 0 selects the first color, and any other value selects the second.
            if(this.messageColorIndex == 0) {
               paint.setColor(-1280);
            } else {
               paint.setColor(-923649);
            }

            this.activity.getLayoutHelper().drawText(this.message, this.messageX, this.messageY, canvas, paint);
         }
      }

   }

   /**
    * A null text is ignored, and the previous message and color stay in place.
    */
   public final void setMessage(String text, int colorIndex) {
      if(text != null) {
         int length = text.length();
         this.textPaint.setTextSize(18.0F);
         this.textPaint.getTextBounds(text, 0, length, this.textBounds);
         int width = this.textBounds.width();
         int height = this.textBounds.height();
         // A text wider than 310 pixels is cut before the first character that takes it past 310.
         if(width > 310) {
            // Example: if the first 12 characters measure 305 and the first 13 measure 315, the
            // loop stops at end 13 and keeps substring(0, 12).
            for(int end = 1; end < length; ++end) {
               this.textPaint.getTextBounds(text, 0, end, this.textBounds);
               if(this.textBounds.width() > 310) {
                  text = text.substring(0, end - 1);
                  break;
               }
            }
         }

         this.messageX = 422;
         // Centers the height of the untrimmed text in a 40-unit band. A height of 20 gives 42 -
         // 10 = 32, and 21 gives 42 - 9 = 33 through integer division.
         this.messageY = 42 - (40 - height) / 2;
         this.message = text;
         this.messageColorIndex = colorIndex;
      }

   }

   protected final boolean onTouch(int x, int y, boolean pressed) {
      // The order sets the priority: help, buy, charge, gift area, then speaker. A false result
      // means no control consumed the touch.
      return this.helpButton.handleTouch(x, y, pressed) || this.buyButton.handleTouch(x, y, pressed) || this.chargeButton.handleTouch(x, y, pressed) || this.giftRegion.onTouch(x, y, pressed) || this.speakerButton.handleTouch(x, y, pressed);
   }
}
