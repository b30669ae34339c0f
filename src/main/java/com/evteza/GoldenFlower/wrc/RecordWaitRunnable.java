/*
 * Runs while the recorder is recording. It polls every 200 ms and adds to the shared record time.
 * Once that time reaches 2.8, it marks the recorder stopped and sends message 1 to the recorder's
 * handler.
 */
package com.evteza.GoldenFlower.wrc;

import com.evteza.GoldenFlower.util.Logger;

final class RecordWaitRunnable implements Runnable {
	final VoiceRecorder owner;
	
	RecordWaitRunnable(VoiceRecorder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		VoiceRecorder.startTiming();
		while (this.owner.state == VoiceRecorder.STATE_RECORDING) {
			Logger.debug("Wrc", "-- 录音时间：" + VoiceRecorder.recordTime);
			if (VoiceRecorder.recordTime >= 2.8F) {
				// Changing the state ends the loop after this pass, so message 1 is sent only
				// once.
				this.owner.state = VoiceRecorder.STATE_STOPPED;
				this.owner.handler.sendEmptyMessage(1);
			} else {
				try {
					Thread.sleep(200L);
					VoiceRecorder.addRecordTime();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
