/*
 * One seat's three cards with their back or face images, a card type image, score text and a chip,
 * all driven by an integer state. State 0 resets the cards to hidden backs. State 1 shows all
 * three cards with only the first face up. State 2 hands ticking and drawing to the action panel.
 * State 3 shows the result and waits 72 ticks, then moves to state 4, which turns every card up,
 * and asks the seat manager to advance.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.zrspysz.mv.dz.R;

public final class SeatCards {
	private WrcActivity activity;
	private CardTypeAnimation actionPanel;
	private Bitmap backBitmap;
	/**
	 * Face image for each card slot. State 0 resets every slot to the back image, and setFaces
	 * fills the slots.
	 */
	private Bitmap[] faceBitmaps;
	/**
	 * A card is drawn at all only while its slot here is true.
	 */
	private boolean[] faceVisible;
	/**
	 * Picks the face image over the back image for a visible card.
	 */
	private boolean[] faceUp;
	private int posX;
	private int posY;
	private Bitmap scoreFaceBitmap;
	
	/**
	 * Chip looked up from the chip table using cardValue - 1. The value 0 means no chip.
	 */
	private int chipId;
	/**
	 * Filled by setRank. The chip is drawn only when this value is above 1.
	 */
	private byte chipCount;
	
	private String scoreText;
	/**
	 * Its sign picks the sound played in state 3 and the text colour. Zero shows no text.
	 */
	private int scoreDelta;
	private byte cardValue;
	private int state;
	/**
	 * Ticks counted while in state 3.
	 */
	private int waitFrames;
	
	public SeatCards(WrcActivity activity, int posX, int posY) {
		this.activity = activity;
		// The panel sits 16 below the cards, at the same offset as the card type image.
		this.actionPanel = new CardTypeAnimation(activity, this, posX, posY + 16);
		this.faceBitmaps = new Bitmap[3];
		this.faceVisible = new boolean[3];
		this.faceUp = new boolean[3];
		this.backBitmap = activity.loadBitmap(R.drawable.wrc_poker_back_0);
				
		this.posX = posX;
		this.posY = posY;
		// Must come after backBitmap is loaded and the arrays are allocated, because state 0
		// copies the back image into every face slot.
		this.setState(0);
	}
	
	public final void tick() {
		switch (this.state) {
			case 2:
				this.actionPanel.update();
				break;
			case 3:
				// waitFrames climbs from 0 to 72 over 72 ticks, so the 73rd tick in state 3 moves
				// the seat to state 4.
				if (this.waitFrames < 72) {
					this.waitFrames++;
					break;
				}
				this.setState(4);
				// Seats advance one at a time this way, each seat's finished wait triggering the
				// next.
				this.activity.getGame().getSeatManager().nextSeat();
				break;
		}
	}
	
	public final void setCardValue(byte cardValue) {
		this.cardValue = cardValue;
		// getCardBitmap returns null for values of 0 or less, so no card type image is drawn then.
		this.scoreFaceBitmap = this.activity.getGame().getSeatManager().getCardBitmap(cardValue);
		if (this.cardValue > 0) {
			// A value of 1 uses chip index 0. Values of 0 or less leave chipId as it was, which is
			// 0 after a reset.
			chipId = this.activity.getGame().getChipTable().getChipId(this.cardValue - 1);
		}
	}
	
	public final void setState(int state) {
		int i;
		// Each case runs its entry work before the new state is stored, so transitions should go
		// through this method.
		switch (state) {
			case 0:
				for (i = 0; i < 3; i++) {
					this.faceBitmaps[i] = this.backBitmap;
					this.faceVisible[i] = false;
					this.faceUp[i] = false;
				}
				this.scoreDelta = 0;
				this.chipId = 0;
				this.chipCount = 0;
				break;
			case 1:
				i=0;
				while (i < 3) {
					this.faceVisible[i] = true;
					i++;
				}
				this.faceUp[0] = true;
				break;
			case 2:
				// The callback moves this seat to state 3 when the panel calls it.
				this.actionPanel.start(this.cardValue, new SeatCardCallback(this));
				break;
			case 3:
				this.waitFrames = 0;
				// A zero delta plays no sound.
				if (this.scoreDelta > 0) {
					this.activity.getSoundPlayer().playSound(10);
				} else if (this.scoreDelta < 0) {
					this.activity.getSoundPlayer().playSound(11);
				}
				break;
			case 4:
				for (i = 0; i < 3; i++) {
					this.faceVisible[i] = true;
					this.faceUp[i] = true;
				}
				break;
		}
		this.state = state;
	}
	
	public final void setFaceUp(int index, boolean faceUp) {
		// Showing one card also makes it visible, even if it was hidden before.
		this.faceVisible[index] = true;
		this.faceUp[index] = faceUp;
	}
	
	public final void drawCards(Canvas canvas, Paint paint) {
		for (int i = 0; i < 3; i++) {
			if (!this.faceVisible[i]) {
				continue;
			}
			if (this.faceUp[i]) {
				// Cards overlap, offset 15 to the right each: posX, posX + 15, posX + 30.
				this.activity.getRenderer().drawBitmap(this.faceBitmaps[i], this.posX + i * 15, this.posY, canvas, paint);
			} else {
				this.activity.getRenderer().drawBitmap(this.backBitmap, this.posX + i * 15, this.posY, canvas, paint);
			}
		}
	}
	
	public final void setFaces(byte[] cards) {
		for (int i = 0; i < 3; i++) {
			// Entries of 0 or less keep the slot's current image, which is the back after a reset.
			if (cards[i] <= 0) {
				continue;
			}
			this.faceBitmaps[i] = this.activity.getPokerBitmap(cards[i]);
		}
	}
	
	public final Bitmap getFirstFace() {
		return this.faceBitmaps[0];
	}
	
	public final void setRank(byte rank) {
		// The rank is kept in chipCount, which decides whether the chip is drawn.
		this.chipCount = rank;
	}
	
	public final void setScoreDelta(int scoreDelta) {
		this.scoreDelta = scoreDelta;
		if (scoreDelta > 0) {
			// Integer division truncates toward zero: 25000 gives "+2万", 9999 gives "+0万" and
			// -15000 gives "-1万". A zero delta leaves scoreText unchanged.
			this.scoreText = "+" + Integer.toString(scoreDelta / 10000) + "万";
		} else if (scoreDelta < 0) {
			this.scoreText = Integer.toString(scoreDelta / 10000) + "万";
		}
	}
	
	public final void draw(Canvas canvas, Paint paint) {
		switch (this.state) {
			case 0:
				this.drawCards(canvas, paint);
				break;
			case 1:
				this.drawCards(canvas, paint);
				break;
			case 2:
				// In state 2 only the panel is drawn, not the cards.
				this.actionPanel.draw(canvas, paint);
				break;
			case 3:
			case 4:
				this.drawCards(canvas, paint);
				this.activity.getRenderer().drawBitmap(this.scoreFaceBitmap, this.posX, this.posY + 16, canvas, paint);
				
				if (this.scoreDelta > 0) {
					paint.setTextSize(ScreenScaler.scaleX(20));
					paint.setColor(Color.RED);
					this.activity.getRenderer().drawText(this.scoreText, this.posX + 10, this.posY + 90, canvas, paint);
				} else if (this.scoreDelta < 0) {
					paint.setTextSize(ScreenScaler.scaleX(20));
					paint.setColor(Color.rgb(0, 201, 14));
					this.activity.getRenderer().drawText(this.scoreText, this.posX + 10, this.posY + 90, canvas, paint);
				}
				
				if(chipCount > 1 && chipId > 0){
					this.activity.getGame().getChipPainter().drawChip(chipId, this.posX + 85, this.posY + 30, canvas, paint);
				}
				
				break;
		}
	}
}
