/*
 * One seat of three overlapping cards, drawn 15 units apart and driven by a small state machine.
 * State 0 resets every card to its back and state 1 shows the backs. State 2 hands drawing to
 * CardAnimator, whose PokerSeatCallback sets state 3. State 3 plays a win or loss sound, counts
 * frames, then enters 4 and advances the bet zones. State 4 turns every card face up. setCard and
 * setChips supply the cardCode and chips values that states 2 and 3 read.
 */
package com.evteza.GoldenFlower.vcr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zrspysz.mv.dz.R;

public final class PokerCardGroup {
	private VCRActivity activity;
	private byte cardCode;
	private Bitmap cardFace;
	private Bitmap backBitmap;
	private Bitmap[] faceBitmaps;
	private boolean[] revealed;
	private boolean[] faceUp;
	private int frameCount;
	private int chips;
	private byte faceIndex;
	private int state;
	private int x;
	private int y;
	private CardAnimator animator;
	private String chipText;
	private int frame;

	public PokerCardGroup(VCRActivity _activity, int x, int y) {
		activity = _activity;
		// The animator draws 16 units below the cards, the same offset used for cardFace in states
		// 3 and 4.
		animator = new CardAnimator(activity, this, x, y + 16);
		
		faceBitmaps = new Bitmap[3];
		revealed = new boolean[3];
		faceUp = new boolean[3];
		backBitmap = activity.loadBitmap(R.drawable.wrc_poker_back_0);
		this.x = x;
		this.y = y;
		setState(0);
	}

	public final void update() {
		switch (state) {
		// 处理动画
		case 2:
			animator.update();

			break;

		case 3:
			// Counts 72 updates and switches on the next one: starting from 0, the 73rd update
			// call sets state 4.
			if (frameCount < 72)
				frameCount++;
			else {
				setState(4);
				activity.getGameController().getBetZones().advance();
			}
			break;

		default:
			break;
		}
	}

	public final void setCard(byte cardCode) {
		this.cardCode = cardCode;
		cardFace = activity.getGameController().getBetZones().getChipImage(cardCode);
	}

	public final void setState(int state) {
		switch (state) {
		default:
			break;

		// 设为０状态,那么需要初始化所有状态以及变量
		case 0:
			for (int i = 0; i < 3; i++) {
				faceBitmaps[i] = backBitmap;
				revealed[i] = false;
				faceUp[i] = false;
			}
			chips = 0;
			frame = 0;
			faceIndex = 0;
			break;

		// 全部揭示,但背面朝上
		case 1:
			for (int i = 0; i < 3; i++)
				revealed[i] = true;
			// Only slot 0 is forced face down; the other slots keep their faceUp values.
			faceUp[0] = false;
			break;

		// 动画状态
		case 2:
			animator.start(cardCode, new PokerSeatCallback(this));
			break;

		case 3:
			frameCount = 0;
			if (chips > 0)
				activity.getSoundPlayer().play(10);
			else if (chips < 0)
				activity.getSoundPlayer().play(11);
			break;

		case 4:
			for (int i = 0; i < 3; i++) {
				faceUp[i] = true; // 正面朝上
				revealed[i] = true; // 揭示
			}

			break;
		}
		// state is assigned after the switch, so the case bodies still see the previous state.
		this.state = state;
	}

	public final void setFaceUp(int slot, boolean status) {
		revealed[slot] = true;
		faceUp[slot] = status;
	}

	public final void draw(Canvas canvas, Paint paint) {
		for (int i = 0; i < 3; i++) {
			if (revealed[i])
				if (faceUp[i])
					activity.getLayoutHelper().drawBitmap(faceBitmaps[i],
							x + i * 15, y, canvas, paint);
				else
					activity.getLayoutHelper().drawBitmap(backBitmap,
							x + i * 15, y, canvas, paint);
		}

	}

	public final void loadFaces(byte[] icons) {
		for (int i = 0; i < 3; i++)
			if (icons[i] > 0)
				faceBitmaps[i] = activity
						.getIconBitmap(icons[i]);
	}

	public final Bitmap getFirstFace() {
		return faceBitmaps[0];
	}

	public final void setChips(int chips) {
		this.chips = chips;
		// Amounts are shown in units of 10000 using integer division: 35000 gives "+3万", -15000
		// gives "-1万" and 5000 gives "+0万". A zero amount leaves chipText unchanged.
		if (chips > 0)
			chipText = "+" + Integer.toString(chips / 10000) + "万";
		else if (chips < 0)
			chipText = Integer.toString(chips / 10000) + "万";
	}

	public final void drawWithOverlay(Canvas canvas, Paint paint) {
		switch (state) {
		case 0:
			draw(canvas, paint);
			break;

		case 1:
			draw(canvas, paint);
			break;

		case 2:
			animator.draw(canvas, paint);
			break;

		case 3:
		case 4:
			draw(canvas, paint);
			activity.getLayoutHelper().drawBitmap(cardFace, x, y + 16, canvas,
					paint);

			if (faceIndex > 1) {
				int currentFrame = frame;
			}
			break;

		}
	}
}
