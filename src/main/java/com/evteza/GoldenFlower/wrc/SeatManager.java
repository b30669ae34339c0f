/*
 * Owns the five seats at fixed positions and runs them one after another. startDeal shows every
 * hand and starts seat 0's animation. Each seat's finished wait calls nextSeat. After seat 4, the
 * manager either starts another round or puts the game into its end state. It also holds the seven
 * card type images and spreads server arrays across the seats.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.evteza.GoldenFlower.wrc.message.RankReply;
import com.zrspysz.mv.dz.R;

public final class SeatManager {
	/**
	 * Seat 0 sits alone at y 58, and seats 1 to 4 share the row at y 282.
	 */
	public static final int[] seatXs = {352, 102, 284, 476, 654};
	public static final int[] seatYs = {58, 282, 282, 282, 282};
	
	private WrcActivity activity;
	private SeatCards[] seats;
	private Bitmap[] cardBitmaps;
	private int currentSeat;
	
	public SeatManager(WrcActivity activity) {
		this.activity = activity;
		this.seats = new SeatCards[5];
		for (int i = 0; i < 5; i++) {
			this.seats[i] = new SeatCards(activity, seatXs[i], seatYs[i]);
		}
		// Preload the card face bitmaps.
		for (int i = 0; i < 52; i++) {
			// Relies on the 52 face drawables having consecutive resource ids from wrc_poker_0.
			// The returned bitmaps are not kept here.
			activity.loadBitmap(R.drawable.wrc_poker_0 + i);
		}
		
		cardBitmaps = new Bitmap[7];
		for (int i = 0; i < 7; i++) {
			cardBitmaps[i] = activity.loadBitmap(R.drawable.wrc_card_type_0 + i);
		}
	}

	public final Bitmap getCardBitmap(byte cardType) {
		if (cardType > 0) {
			// Types 1 to 7 map to indexes 0 to 6. A type of 0 or less gives null.
			return this.cardBitmaps[cardType - 1];
		} else {
			return null;
		}
	}
	
	public final SeatCards getSeat(int index) {
		return this.seats[index];
	}
	
	public final void startDeal() {
		// Every seat moves to state 1 first, then only seat 0 starts its animation.
		this.setStateAll(1);
		this.currentSeat = 0;
		this.seats[this.currentSeat].setState(2);
	}
	
	public final void drawSeats(Canvas canvas, Paint paint) {
		for (int i = 0; i < 5; i++) {
			this.seats[i].draw(canvas, paint);
		}
	}
	
	public final void dealCards(RankReply rankReply) {
		// Seat 0 gets no rank. Reply entry i - 1 goes to seat i.
		for (int i = 1; i < 5; i++) {
			this.seats[i].setRank(rankReply.getRank(i - 1));
		}
	}
	
	public final void setCards(byte[] cardTypes) {
		for (int i = 0; i < 5; i++) {
			this.seats[i].setCardValue(cardTypes[i]);
		}
	}
	
	public final void setScores(int[] scores) {
		for (int i = 1; i < 5; i++) {
			// As with ranks, scores[0] belongs to seat 1, and seat 0 gets none.
			this.seats[i].setScoreDelta(scores[i-1]);
		}
	}
	
	public final void setAllCards(byte[][] cards) {
		for (int i = 0; i < 5; i++) {
			this.seats[i].setFaces(cards[i]);
		}
	}
	
	public final void nextSeat() {
		// Seats 0 to 4 are visited in order, and only seat 4 leads into the round check.
		if (this.currentSeat < 4) {
			this.currentSeat += 1;
			this.seats[this.currentSeat].setState(2);
		} else {
			int remainingRounds = this.activity.getGame().getRoundInfo().getRemainingRounds();
			if (remainingRounds > 0) {
				// The controller is started with one fewer round: 3 remaining starts it with 2.
				this.activity.getGame().getRoundController().start(remainingRounds - 1);
			} else {
				this.activity.getGame().setState(WrcState.STATE_END);
			}
		}
	}
	
	public final void setStateAll(int state) {
		for (int i = 0; i < 5; i++) {
			this.seats[i].setState(state);
		}
	}
	
	public final void updateSeats() {
		for (int i = 0; i < 5; i++) {
			this.seats[i].tick();
		}
	}
}
