/*
 * The room's canvas: it draws the game on each invalidate and passes down and up touches to it,
 * doing nothing before the game exists or while exiting.
 */
package com.evteza.GoldenFlower.wrc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The room's canvas. It draws the game each time the render loop invalidates it and hands down
 * and up touches to the game.
 */
public class WrcView extends View {
	private WrcActivity activity;
	private Paint paint;

	public WrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This cast means the view can only be inflated inside a WrcActivity.
		activity = (WrcActivity) context;
		paint = new Paint();
		paint.setAntiAlias(true);
		setKeepScreenOn(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (activity.game != null && !activity.exiting) {
			activity.game.draw(canvas, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (activity.game == null || activity.exiting) {
			return false;
		}
		// Only down and up are forwarded. Moves are still consumed, so the later up event reaches
		// this view.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.game.onTouch((int) ev.getX(), (int) ev.getY(), false);
			break;
		case MotionEvent.ACTION_UP:
			activity.game.onTouch((int) ev.getX(), (int) ev.getY(), true);
			break;
		default:
			break;
		}
		return true;
	}
}
