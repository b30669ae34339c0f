/*
 * When a voice clip finishes while the recorder's static playing flag is set, deletes the played
 * file, resets the shared player and reports the completion to the recorder.
 */
package com.evteza.GoldenFlower.wrc;

import android.media.MediaPlayer;

import com.evteza.GoldenFlower.util.Logger;

final class RecordPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoiceRecorder owner;
	
	RecordPlaybackCompletionListener(VoiceRecorder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onCompletion(MediaPlayer player) {
		// A completion that arrives while the flag is clear is ignored.
		if (VoiceRecorder.playing) {
			Logger.debug("Wrc", "-- 语音播放结束，删除播放文件");
			this.owner.playFile.delete();
			VoiceRecorder.resetPlayer();
			this.owner.onPlayComplete();
		}
	}
}
