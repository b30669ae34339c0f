// Stand-in for the live SDK's AMR voice recorder (the real SDK is not available): no microphone;
// it writes an AMR file of silent frames as long as the recording was held.
package com.fenberix.live.sdk.media.voice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioAmrFileRecordService {
	private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
	private static final byte NO_DATA_FRAME = 0x7C;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecordOnCompleteListener listener;
	private String folder;
	private long startTime;
	private int minMs;
	private boolean recording;
	private final Runnable maxDuration = new Runnable() {
		public void run() {
			RecordOnCompleteListener current = listener;
			finish();
			current.onMaxDuration();
		}
	};

	public AudioAmrFileRecordService(Context context) {
	}

	public void startRecord(String folder, RecordOnCompleteListener listener, int minMs, int maxMs) {
		this.folder = folder;
		this.listener = listener;
		this.minMs = minMs;
		this.startTime = SystemClock.uptimeMillis();
		this.recording = true;
		handler.postDelayed(maxDuration, maxMs);
	}

	public void stopRecord() {
		if (recording) {
			finish();
		}
	}

	/** Too short gives empty data and no file; otherwise one 20 ms frame per 20 ms held. */
	private void finish() {
		recording = false;
		handler.removeCallbacks(maxDuration);
		long duration = SystemClock.uptimeMillis() - startTime;
		if (duration < minMs) {
			listener.onComplete(new byte[0], duration, null);
			return;
		}
		byte[] data = new byte[AMR_HEADER.length + (int) (duration / 20)];
		System.arraycopy(AMR_HEADER, 0, data, 0, AMR_HEADER.length);
		for (int i = AMR_HEADER.length; i < data.length; i++) {
			data[i] = NO_DATA_FRAME;
		}
		File file = new File(folder, "voice_" + System.currentTimeMillis() + ".amr");
		try {
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			listener.onComplete(data, duration, file.getPath());
		} catch (IOException e) {
			listener.onComplete(null, duration, null);
		}
	}
}
