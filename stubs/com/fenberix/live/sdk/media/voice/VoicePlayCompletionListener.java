// Stand-in for the live SDK's voice player callback (the real SDK is not available).
package com.fenberix.live.sdk.media.voice;

public interface VoicePlayCompletionListener {
	void playCompletion();
}
