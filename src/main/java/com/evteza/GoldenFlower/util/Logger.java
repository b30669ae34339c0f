/*
 * Thin static wrapper: log writes at info level and debug at debug level, and String.valueOf turns
 * a null message into the text null.
 */
package com.evteza.GoldenFlower.util;

import android.util.Log;

/** The app's log: both levels go to android.util.Log under the given tag. */
public final class Logger {
	private Logger() {
	}

	public static void log(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
