/*
 * Shows a long toast announcing a big win after a delay, posted through one Handler on the main
 * looper, so the toast always appears on the main thread.
 */
package com.evteza.common.bigwin;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;

/**
 * Big-win notice: a win is announced after a delay (ms), so it follows the result popup; reset
 * drops a notice not yet shown.
 */
public final class BigWinHandler {
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static Runnable pending;

	private BigWinHandler() {
	}

	public static synchronized void reset() {
		// Removing the stored Runnable cancels it only if it has not run yet; after it has shown,
		// this call changes nothing visible.
		if (pending != null) {
			handler.removeCallbacks(pending);
			pending = null;
		}
	}

	public static synchronized void onBigWin(final int score, int delayMs) {
		pending = new Runnable() {
			public void run() {
				Toast.makeText(GameApplication.getInstance(), "恭喜您赢得" + score + "金币！", Toast.LENGTH_LONG).show();
			}
		};
		// For example onBigWin(5000, 1500) shows the toast about 1.5 seconds after the call.
		handler.postDelayed(pending, delayMs);
	}
}
