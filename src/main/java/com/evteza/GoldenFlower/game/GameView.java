package com.evteza.GoldenFlower.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Canvas of the table screen. As a Runnable it is the render loop: one update and a redraw every
 * 40 ms until the activity is destroyed.
 */
final class GameView extends View implements Runnable {
    private final GameActivity activity;
    private final Paint paint;

    GameView(GameActivity gameActivity) {
        super(gameActivity);
        this.activity = gameActivity;
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
    }

    @Override
    public final void run() {
        if (!this.activity.destroyed) {
            this.activity.update();
            invalidate();
            this.activity.getHandler().postDelayed(this, 40);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        this.activity.draw(canvas, this.paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            this.activity.onTouch((int) ev.getX(), (int) ev.getY(), action == MotionEvent.ACTION_DOWN);
        }
        return true;
    }
}
