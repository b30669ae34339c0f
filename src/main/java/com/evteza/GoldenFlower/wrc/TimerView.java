/*
 * Tracks the round phase and its countdown, drawing a phase bitmap plus the controller's countdown
 * view. setState starts a phase and triggers sounds when betting opens. tick, called repeatedly,
 * decrements the countdown, plays betting cues, and after the open phase ends switches itself and
 * the controller to waiting for 5.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

public final class TimerView {
	private WrcActivity activity;
	private Bitmap[] stateBitmaps;
	
	private WrcState state;
	/**
	 * 加注时间
	 */
	private int totalSeconds;
	/**
	 * 倒数
	 */
	private int countdown;
	/** 是否还需播放开始加注音效 */
	private boolean urgent;
	/** 播放开始加注音效时的倒数 */
	private int urgentSecond;

	public TimerView(WrcActivity activity) {
		this.activity = activity;
		stateBitmaps = new Bitmap[3];
		for (int i = 0; i < 3; i++) {
			// Three bitmaps from consecutive resource ids. Indexes 0, 1 and 2 are drawn for
			// waiting, add and open.
			stateBitmaps[i] = activity.loadBitmap(2130839021 + i);
		}
		state = WrcState.STATE_LOADING;
	}

	public final int getCountdown() {
		return countdown;
	}

	public final void draw(Canvas canvas, Paint paint) {
		switch (state) {
		case STATE_WAITING: {
			activity.getGraphics().drawBitmap(stateBitmaps[0],
					460.0F, 58.0F, canvas, paint);
			activity.getController().getCountdownView().draw(this.countdown, canvas, paint);
			break;
		}
		case STATE_ADD: {
			activity.getGraphics().drawBitmap(stateBitmaps[1],
					460.0F, 58.0F, canvas, paint);
			activity.getController().getCountdownView()
					.draw(this.countdown, canvas, paint);
			break;
		}
		case STATE_OPEN: {
			activity.getGraphics().drawBitmap(stateBitmaps[2],
					460.0F, 58.0F, canvas, paint);
			activity.getController().getCountdownView()
					.draw(this.countdown, canvas, paint);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Entering STATE_ADD plays a random sound 6 to 9. If the time is over 5, it also plays sound 4
	 * and arms sound 5 for two counts later, e.g. time 15 fires at countdown 13.
	 */
	public final void setState(WrcState newState, int time) {
		urgent = false;
		switch (newState) {
		case STATE_ADD: {
			activity.getSoundManager().playSound(new Random().nextInt(4) + 6);
			totalSeconds = time;
			if (totalSeconds > 5) {
				activity.getSoundManager().playSound(4);
				urgent = true;
				urgentSecond = totalSeconds - 2;
			}
			break;
		}
		default:
			break;
		}
		countdown = time;
		state = newState;
	}

	public final void tick() {
		if (state != WrcState.STATE_LOADING) {
			if (countdown > 0) {
				countdown--;

				if (state == WrcState.STATE_ADD) {
					if (urgent && countdown == urgentSecond) {
						urgent = false;
						activity.getSoundManager().playSound(5);
					}
					// Skips the first two counts, then on every multiple of 3 plays a random voice
					// if the bet area reports new bets.
					if ((totalSeconds - countdown) > 2
							&& countdown % 3 == 0
							&& activity.getController().getBetArea()
									.hasNewBets()) {
						activity.getSoundManager().playSound(
								new Random().nextInt(4) + 6);
					}
					
					// Sound 14 plays on each tick that leaves the countdown at 4, 3, 2, 1 or 0.
					if (countdown < 5) {
						activity.getSoundManager().playSound(14);
					}
				}
			} else if (state == WrcState.STATE_OPEN) {
				setState(WrcState.STATE_WAITING, 5);
				activity.getController().setState(WrcState.STATE_WAITING);
			}
		}
	}
}
