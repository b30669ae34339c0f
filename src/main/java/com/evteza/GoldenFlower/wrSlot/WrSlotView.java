/*
 * Draws the slot room and routes touches. Each frame paints the controller's parts and then the
 * activity's panel over them. A press or release goes to the panel first and reaches the
 * controller only when the panel returns false and a controller exists. The view also owns the
 * avatar loader and voice player reached through its getters.
 */
package com.evteza.GoldenFlower.wrSlot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The canvas screen of the room: the controller's parts, then the profile panel on top. A touch
 * goes to the panel first; the controller gets it only when the panel does not take it.
 */
final class WrSlotView extends View {
    private final WrSlotActivity activity;
    private final Paint paint = new Paint();
    private final AvatarLoader avatarLoader;
    private final VoicePlayer voicePlayer;

    WrSlotView(WrSlotActivity activity) {
        super(activity);
        this.activity = activity;
        this.paint.setAntiAlias(true);
        this.avatarLoader = new AvatarLoader(activity);
        this.voicePlayer = new VoicePlayer(activity);
        // Keeps the screen awake while the view is shown.
        setKeepScreenOn(true);
    }

    final AvatarLoader getAvatarLoader() {
        return this.avatarLoader;
    }

    final VoicePlayer getVoicePlayer() {
        return this.voicePlayer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        WrSlotController controller = this.activity.getController();
        // Before the controller exists nothing is drawn, not even the panel.
        if (controller != null) {
            controller.draw(canvas, this.paint);
            this.activity.getPanel().draw(canvas, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Only down and up are passed on; moves and other actions are dropped.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            boolean down = action == MotionEvent.ACTION_DOWN;
            if (!this.activity.getPanel().dispatchTouch(x, y, down) && this.activity.getController() != null) {
                this.activity.getController().onTouch(x, y, down);
            }
        }
        // Returning true for the down is what lets the view receive the matching up.
        return true;
    }
}
