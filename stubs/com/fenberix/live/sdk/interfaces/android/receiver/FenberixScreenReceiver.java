// Stand-in for the live SDK's screen on/off receiver (the real SDK is not available).
package com.fenberix.live.sdk.interfaces.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenberix.live.sdk.FenberixLive;

/** Tells the SDK when the screen goes off or on. */
public class FenberixScreenReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		FenberixLive live = FenberixLive.getInstance();
		if (live != null) {
			live.onScreen(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
		}
	}
}
