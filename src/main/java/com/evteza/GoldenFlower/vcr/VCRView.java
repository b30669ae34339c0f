/*
 * Transparent SurfaceView over the screen that runs its own draw loop for the game controller.
 * surfaceCreated starts a thread that, about every 20 ms, updates the controller, clears the
 * canvas and draws it. The loop runs until surfaceDestroyed clears running or the activity's
 * session is exiting. Touch downs and ups outside a top-left region go to the controller's
 * onTouch.
 */
package com.evteza.GoldenFlower.vcr;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evteza.GoldenFlower.game.ScreenScaler;

import java.util.Date;

public class VCRView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

	private VCRActivity activity;
	private SurfaceHolder holder;
	private Canvas canvas;
	private Paint paint;
	private boolean running;
	private Rect touchArea;
	private Thread drawThread;

	public VCRView(Context context, AttributeSet attrs) {
		super(context, attrs);
		running = false;
		activity = (VCRActivity) context;
		holder = getHolder();
		holder.addCallback(this);
		// On-top z-order with a translucent format lets the views underneath show through the
		// cleared pixels.
		setZOrderOnTop(true);
		holder.setFormat(PixelFormat.TRANSLUCENT);
		paint = new Paint();
		paint.setAntiAlias(true);
		setKeepScreenOn(true);
		touchArea = new Rect(0, 0, (int) ScreenScaler.scaleX(380F),
				(int) ScreenScaler.scaleY(480F));
	}

	public void onTouchEvent(int x, int y, boolean press) {
		if (activity != null && !activity.exiting) {
			activity.getGameController().onTouch(x, y, press);
		}
	}

	// Touches inside touchArea are not consumed by this view
	public boolean onTouchEvent(MotionEvent ev) {
		boolean consumed = false;
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		if (!touchArea.contains(x, y)) {
			// Only down and up are forwarded; moves and other actions outside touchArea are still
			// consumed.
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				onTouchEvent(x, y, true);
				break;

			case MotionEvent.ACTION_UP:
				onTouchEvent(x, y, false);
				break;
			}
			consumed = true;
		}
		return consumed;
	}

	public void run() {
		while (running && drawThread == Thread.currentThread()) {
			Date date = new Date();
			if (activity != null) {
				VcrGameController control = activity.getGameController();
				if (control != null) {
					// An exiting session sends the activity to the lobby and ends this loop, even
					// if the surface remains.
					if (activity.isSessionExiting()) {
						activity.finishToLobby();
						running = false;
						break;
					}

					control.update();
					try {
						if (holder != null) {
							canvas = holder.lockCanvas();
							// The canvas is cleared to fully transparent each frame, so nothing
							// from the previous frame remains.
							canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
							control.draw(canvas, paint);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Unlocking in finally releases the canvas even when drawing throws.
						if (canvas != null)
							holder.unlockCanvasAndPost(canvas);
					}
				}
			}

			try {
				// Sleeps for the rest of a 20 ms frame: a frame that took 7 ms sleeps 13 ms, and
				// one that took 25 ms sleeps 0.
				long spanTime = Math.max(0L, 20L - (new Date().getTime() - date
						.getTime()));
				Thread.sleep(spanTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread starts on every surface creation. A previous one stops once it sees running
		// false or that it is no longer drawThread.
		running = true;
		drawThread = new Thread(this, "VCR Thread!!!");
		drawThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The loop checks running on each pass, so drawing stops within one frame.
		running = false;
	}
}
