/*
 * Shows a long toast on the application context and cancels it later through a main-looper
 * handler. show and dismiss share the static toast field and one dismiss task.
 */
package com.evteza.notice.popup;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.evteza.GoldenFlower.GameApplication;

/**
 * Notice shown over any screen for a given time (in 10 ms steps); one at a time.
 */
public final class NoticePopup {
	private static Toast toast;
	private static final Handler handler = new Handler(Looper.getMainLooper());
	private static final Runnable dismissTask = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	public static void show(String text, int time) {
		toast = Toast.makeText(GameApplication.getInstance(), text, Toast.LENGTH_LONG);
		toast.show();
		// time counts 10 ms steps, so 300 gives 3000 ms; the long factor keeps large times from
		// overflowing int.
		handler.postDelayed(dismissTask, time * 10L);
	}

	public static void dismiss() {
		// Drops a pending timer so it can't later cancel some other toast.
		handler.removeCallbacks(dismissTask);
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
