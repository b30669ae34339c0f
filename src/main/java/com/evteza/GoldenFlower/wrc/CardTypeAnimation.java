/*
 * Drives one seat's reveal frame by frame, with update and draw both called each frame by the
 * owner. start rearms the animation by resetting the frame and setting the callback. Only update
 * advances the frame, turning a card face up and playing sound 19 at each step, so calling draw
 * alone never moves the animation.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ActionCallback;

/**
 * A seat's show: its three cards turn face up one every 6 frames, then the card-type image drops
 * in; after 24 frames the callback runs.
 */
public final class CardTypeAnimation {
	private WrcActivity activity;
	private SeatCards seat;
	private int posX;
	private int posY;
	private byte cardType;
	private ActionCallback callback;
	private int frame;

	public CardTypeAnimation(WrcActivity activity, SeatCards seat, int x, int y) {
		this.activity = activity;
		this.seat = seat;
		this.posX = x;
		this.posY = y;
	}

	public final void start(byte cardType, ActionCallback callback) {
		this.cardType = cardType;
		this.callback = callback;
		this.frame = 0;
	}

	public final void update() {
		// A null callback means not started or already finished, so update does nothing until the
		// next start.
		if (callback == null) {
			return;
		}
		// Frames 0, 6 and 12 turn cards 0, 1 and 2; at frame 18 the index would be 3, so it is
		// skipped.
		if (frame % 6 == 0 && frame / 6 < 3) {
			seat.setFaceUp(frame / 6, true);
			activity.getSoundManager().playSound(19);
		}
		frame++;
		if (frame >= 24) {
			// Cleared before the call so that a callback which calls start again keeps its new
			// callback instead of having it wiped.
			ActionCallback c = callback;
			callback = null;
			c.onAction();
		}
	}

	public final void draw(Canvas canvas, Paint paint) {
		seat.drawCards(canvas, paint);
		if (frame >= 16) {
			// The type image falls 8 px into place over the last frames.
			activity.getRenderer().drawBitmap(activity.getGame().getSeatManager().getCardBitmap(cardType), posX,
					posY - Math.max(0, 24 - frame), canvas, paint);
		}
	}
}
