/*
 * The bitmaps come from loadBitmap already scaled to the screen, and the hit box is built in
 * screen pixels from the scaled position plus the bitmap size. draw, by contrast, passes the
 * design position. onTouch therefore expects raw screen coordinates, unlike BetArea, which
 * converts to design units first.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Button drawn on the room's canvas. A press (up false) inside marks it pressed; the release (up
 * true) inside after a press runs its listener. Returns whether the touch was its own.
 */
public final class ImageButton {
	/** What a button does when released. */
	public interface Listener {
		void onClick();
	}

	private WrcActivity activity;
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;
	private boolean pressed;
	private Rect bounds;
	private Listener listener;
	private int posX;
	private int posY;

	public ImageButton(WrcActivity activity, int normalResId, int pressedResId, int x, int y, Listener listener) {
		this.activity = activity;
		this.normalBitmap = activity.loadBitmap(normalResId);
		this.pressedBitmap = activity.loadBitmap(pressedResId);
		this.listener = listener;
		this.posX = x;
		this.posY = y;
		int left = (int) ScreenScaler.scaleX((float) x);
		int top = (int) ScreenScaler.scaleY((float) y);
		bounds = new Rect(left, top, left + normalBitmap.getWidth(), top + normalBitmap.getHeight());
	}

	public final void draw(Canvas canvas, Paint paint) {
		activity.getGraphics().drawBitmap(pressed ? pressedBitmap : normalBitmap, posX, posY, canvas, paint);
	}

	public final boolean onTouch(int x, int y, boolean up) {
		boolean inside = bounds.contains(x, y);
		if (!up) {
			// The press state follows the latest down event, so a press that starts outside leaves
			// the button unpressed.
			pressed = inside;
			return inside;
		}
		// A release outside after a press clears the state without clicking, and a release without
		// an earlier press inside never clicks.
		boolean click = pressed && inside;
		pressed = false;
		if (click) {
			listener.onClick();
		}
		return click;
	}
}
