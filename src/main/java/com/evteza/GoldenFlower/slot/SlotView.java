/*
 * Passes drawing and touches on to SlotActivity, giving touch points as whole view pixels and a
 * flag that is true for a down.
 */
package com.evteza.GoldenFlower.slot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Canvas of the slot screen. It redraws after every down or up it hands to the activity.
 */
final class SlotView extends View {
    private SlotActivity activity;
    private Paint paint;

    SlotView(SlotActivity slotActivity) {
        super(slotActivity);
        activity = slotActivity;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        activity.draw(canvas, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Moves and all other actions are not passed on and cause no redraw.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            activity.onTouch((int) ev.getX(), (int) ev.getY(), action == MotionEvent.ACTION_DOWN);
            invalidate();
        }
        // Returning true for every event claims the gesture, so the view keeps getting the up that
        // follows a down.
        return true;
    }
}
