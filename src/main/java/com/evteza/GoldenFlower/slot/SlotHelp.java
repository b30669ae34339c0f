/*
 * Help overlay for the slot screen. loadImage loads the background and shows it, draw paints it
 * while visible, and onTouch passes touches to a hot area whose HelpHideCallback clears visible
 * again. While visible it claims every touch, so screens behind it receive none.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.TouchButton;
import com.evteza.GoldenFlower.util.Logger;
import com.zrspysz.mv.dz.R;

public final class SlotHelp {
	private Bitmap background;
    boolean visible;
    private SlotActivity activity;
    private TouchButton hotArea;
    
    public SlotHelp(SlotActivity slotActivity) {
    	Logger.log("slot", "-- SlotHelp");
    	
        // When the activity is null or exiting, activity and hotArea stay unset.
        if(slotActivity != null && !slotActivity.exiting) {
            activity = slotActivity;
            hotArea = new TouchButton(607, 43, 742, 173, new HelpHideCallback(this));
            visible = false;
        }
    }
    
    public final void loadImage() {
        // Loads only while hidden. A failed load is swallowed and leaves visible false.
        if(!visible)
            try {
            	background = activity.loadBitmap(R.drawable.slot_helpbg);
            	visible = true;
            }
            catch(Exception exception) { }
        
    }
    
    public final void draw(Canvas canvas, Paint paint) {
        if(visible)
        	activity.getLayoutHelper().drawBitmap(background, 57F, 43F, canvas, paint);
    }
    
    public final boolean onTouch(int x, int y, boolean down) {
        boolean touchHandled = true;
        if(visible) {
        	if(hotArea.onTouch(x, y, down))
        		;
        }
        else {
        	touchHandled = false;
        }
        return touchHandled;
    }
    
    public final void hide() {
        visible = false;
    }
    
    public final boolean isVisible() {
        return visible;
    }
}
