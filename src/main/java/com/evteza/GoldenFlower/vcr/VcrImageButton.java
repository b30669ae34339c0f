/*
 * Bounds are computed once, from the scaled position and the normal bitmap's size. handleTouch
 * keeps pressed between the down and the up, and draw picks the bitmap from it.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Canvas image button at a design position. The pressed image shows while it is held; a pressed
 * resource of 0 reuses the normal image. The listener runs on a release inside after a press
 * inside.
 */
final class VcrImageButton {
   private VCRActivity activity;
   private Bitmap normalBitmap;
   private Bitmap pressedBitmap;
   private boolean pressed = false;
   private Rect bounds = new Rect();
   private VcrButtonListener listener;
   private int posX;
   private int posY;

   VcrImageButton(VCRActivity activity, int normalResId, int pressedResId, int x, int y, VcrButtonListener listener) {
      this.activity = activity;
      this.normalBitmap = activity.loadBitmap(normalResId);
      // Without a pressed resource both fields hold the same bitmap, so holding the button shows
      // no change.
      this.pressedBitmap = pressedResId != 0 ? activity.loadBitmap(pressedResId) : this.normalBitmap;
      this.listener = listener;
      this.posX = x;
      this.posY = y;
      // Position is scaled to the screen; the bitmap is already screen-sized.
      int scaledX = (int) ScreenScaler.scaleX((float) x);
      int scaledY = (int) ScreenScaler.scaleY((float) y);
      // The hit box uses the normal image's size, and the pressed image is drawn at the same spot.
      this.bounds.set(scaledX, scaledY, scaledX + this.normalBitmap.getWidth(), scaledY + this.normalBitmap.getHeight());
   }

   final void draw(Canvas canvas, Paint paint) {
      this.activity.getLayoutHelper().drawBitmap(this.pressed ? this.pressedBitmap : this.normalBitmap, (float) this.posX, (float) this.posY, canvas, paint);
   }

   final boolean handleTouch(int x, int y, boolean down) {
      if(down) {
         // A down outside sets pressed to false, so a press that starts elsewhere and slides in
         // never clicks. Returning pressed claims only presses that land on the button.
         this.pressed = this.bounds.contains(x, y);
         return this.pressed;
      }
      // Example: down inside, then up outside. The flag is cleared below, no click runs and false
      // is returned, so the touch goes on to later handlers.
      if(this.pressed && this.bounds.contains(x, y)) {
         // Cleared before the listener runs, so the button is already released even if onClick
         // throws.
         this.pressed = false;
         this.listener.onClick();
         return true;
      }
      this.pressed = false;
      return false;
   }
}
