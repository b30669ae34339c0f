// Stand-in for the live SDK's AMR voice player (the real SDK is not available): no speaker; a file
// "plays" for 20 ms per frame and then calls its completion.
package com.fenberix.live.sdk.media.voice;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioAmrFilePlayService {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable completion;

	public boolean isPlaying() {
		return completion != null;
	}

	public void playAudio(String path, final VoicePlayCompletionListener listener) {
		stopAudio();
		File file = new File(path);
		long duration = Math.max(0, file.length() - 6) * 20;
		completion = new Runnable() {
			public void run() {
				completion = null;
				listener.playCompletion();
			}
		};
		handler.postDelayed(completion, duration);
	}

	public void stopAudio() {
		if (completion != null) {
			handler.removeCallbacks(completion);
			completion = null;
		}
	}
}
