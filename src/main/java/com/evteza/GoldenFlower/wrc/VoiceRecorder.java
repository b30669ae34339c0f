/*
 * Recording and playback share the cache directory. Each recording goes to one fixed file, which
 * is sent and deleted when recording stops, and each received voice is written to a new
 * time-stamped file before MediaPlayer plays it. The player, the playing flag and the record timer
 * are static, so all instances share them. state is volatile because the wait thread started in
 * startRecord runs beside the main thread, and StopHandler brings the stop back onto the main
 * looper.
 */
package com.evteza.GoldenFlower.wrc;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evteza.GoldenFlower.AppUtils;
import com.evteza.GoldenFlower.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Records the player's voice (at most 2.8 s) and sends it to the table, and plays the voices the
 * table sends. One voice plays at a time.
 */
final class VoiceRecorder {
	static final int STATE_IDLE = 0;
	static final int STATE_RECORDING = 1;
	static final int STATE_STOPPED = 2;
	static boolean playing;
	/**
	 * Advanced in steps of 0.2 by addRecordTime; startTiming sets it back to zero.
	 */
	static float recordTime;
	private static MediaPlayer player;
	private WrcActivity activity;
	private MediaRecorder recorder;
	File recordFile;
	File playFile;
	volatile int state = STATE_IDLE;
	Handler handler = new StopHandler(this);

	VoiceRecorder(WrcActivity activity) {
		this.activity = activity;
		this.recordFile = new File(activity.getCacheDir(), "wrc_record.amr");
	}

	static void startTiming() {
		recordTime = 0.0F;
	}

	static void addRecordTime() {
		recordTime += 0.2F;
	}

	static void resetPlayer() {
		if (player != null) {
			// reset and release free the player; with no player, only the flag is cleared.
			player.reset();
			player.release();
			player = null;
		}
		playing = false;
	}

	/** Starts recording; RecordWaitRunnable stops it at the limit. */
	final void startRecord() {
		// A second start while recording is ignored, so only one recorder and one wait thread
		// exist at a time.
		if (state == STATE_RECORDING) {
			return;
		}
		try {
			recorder = new MediaRecorder();
			// Source, then format, then encoder and file must be set before prepare, in this
			// order, as MediaRecorder requires.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setOutputFile(recordFile.getAbsolutePath());
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			Logger.debug("Wrc", "-- 录音失败 " + e);
			// The failed recorder is released and state is left unchanged, so no wait thread
			// starts.
			recorder.release();
			recorder = null;
			return;
		}
		AppUtils.onVoiceStart();
		state = STATE_RECORDING;
		new Thread(new RecordWaitRunnable(this), "WrcRecord").start();
	}

	/** At the limit: the recording ends and goes to the table. */
	final void stopRecord() {
		if (recorder != null) {
			recorder.stop();
			recorder.release();
			recorder = null;
		}
		AppUtils.onVoiceEnd();
		state = STATE_IDLE;
		try {
			// An empty or missing file sends nothing; the file is deleted either way, so the next
			// recording starts fresh.
			if (recordFile.length() > 0) {
				activity.getGame().getProtocol().sendVoice(Files.readAllBytes(recordFile.toPath()));
			}
		} catch (IOException e) {
			Logger.debug("Wrc", "-- 录音读取失败 " + e);
		}
		recordFile.delete();
	}

	/** Plays a voice from the table; one already playing is stopped first. */
	final void play(byte[] voice) {
		stop();
		// The time in the name gives each voice its own file.
		playFile = new File(activity.getCacheDir(), "wrc_play_" + System.currentTimeMillis() + ".amr");
		try {
			FileOutputStream out = new FileOutputStream(playFile);
			out.write(voice);
			out.close();
			player = new MediaPlayer();
			player.setDataSource(playFile.getAbsolutePath());
			player.setOnCompletionListener(new RecordPlaybackCompletionListener(this));
			// prepare runs synchronously here, so playback starts as soon as it returns.
			player.prepare();
			player.start();
			playing = true;
		} catch (IOException e) {
			Logger.debug("Wrc", "-- 语音播放失败 " + e);
			// On failure the file and any player are dropped, and playing ends false.
			playFile.delete();
			resetPlayer();
		}
	}

	/** Stops the voice playing now, if any (handler code 11). */
	final void stop() {
		// Acts only while playing is true; otherwise nothing is touched.
		if (playing) {
			player.stop();
			playFile.delete();
			resetPlayer();
		}
	}

	final void onPlayComplete() {
		Logger.debug("Wrc", "-- 语音播放完成");
		playFile = null;
	}

	/** The recorder's own handler: 1 ends the recording on the main thread. */
	static final class StopHandler extends Handler {
		final VoiceRecorder owner;

		StopHandler(VoiceRecorder owner) {
			// Bound to the main looper, so stopRecord runs on the main thread whichever thread
			// sends the message.
			super(Looper.getMainLooper());
			this.owner = owner;
		}

		@Override
		public final void handleMessage(Message message) {
			if (message.what == 1) {
				owner.stopRecord();
			}
		}
	}
}
