// Stand-in for the live SDK's voice recorder callback (the real SDK is not available).
package com.fenberix.live.sdk.media.voice;

public interface RecordOnCompleteListener {
	void onComplete(byte[] data, long durationMs, String filePath);

	void onMaxDuration();
}
