/*
 * Keeps the per-seat bet totals the server reports, draws them with the chip selector, and turns
 * presses into bet requests. Seat boxes and chip positions are in 800x480 design units, and
 * onTouch divides the screen coordinates by the scale before testing them. setBets raises the flag
 * that hasNewBets reads and also passes the player's own sum to SelfPlayer. WrcGame's state gates
 * everything: nothing draws or reacts while loading, and bets go out only in STATE_ADD.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.Toast;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.zrspysz.mv.dz.R;

/**
 * The four seats the player bets on, the chip selector below them and the bet rules' answers.
 */
public final class BetArea {
	/**
	 * Chip values by selector index; selected indexes this array.
	 */
	static final int[] CHIPS = {1000, 10000, 100000, 1000000};
	private static final int CHIP_Y = 452;
	private WrcActivity activity;
	private WrcGame game;
	private int selected;
	/**
	 * Index 0 to 3 is seat 1 to 4, both here and in selfBets.
	 */
	private int[] totals = new int[4];
	private int[] selfBets = new int[4];
	private boolean newBets;
	private Rect[] areas = new Rect[4];

	BetArea(WrcActivity activity, WrcGame game) {
		this.activity = activity;
		this.game = game;
		for (int i = 0; i < 4; i++) {
			// Each box starts 10 units left of the seat's x and is 140 wide, spanning y 250 to
			// 425; the four betting seats use seatXs[1] to seatXs[4].
			areas[i] = new Rect(SeatManager.seatXs[i + 1] - 10, 250, SeatManager.seatXs[i + 1] + 130, 425);
		}
	}

	/** Chip index of the next bet. */
	public final void select(int index) {
		selected = index;
	}

	/** True once after the seats' totals grew. */
	public final boolean hasNewBets() {
		boolean hadNewBets = newBets;
		newBets = false;
		return hadNewBets;
	}

	final void setBets(int[] totals, int[] selfBets) {
		int total = 0;
		for (int i = 0; i < 4; i++) {
			// Compared against the previous arrays, so the first call after construction flags any
			// seat above zero.
			if (totals[i] > this.totals[i]) {
				newBets = true;
			}
			total += selfBets[i];
		}
		// The given arrays are kept themselves, not copied, and become the baseline for the next
		// comparison.
		this.totals = totals;
		this.selfBets = selfBets;
		game.getSelf().setBetTotal(total);
	}

	public final void onMinBet() {
		Toast.makeText(activity, activity.getString(R.string.wrc_bet_min, game.getRoomData().getMinBet()),
				Toast.LENGTH_SHORT).show();
	}

	public final void onLowBet() {
		Toast.makeText(activity, R.string.wrc_bet_low, Toast.LENGTH_SHORT).show();
	}

	final void draw(Canvas canvas, Paint paint) {
		if (game.getState() == WrcState.STATE_LOADING) {
			return;
		}
		paint.setTextSize(ScreenScaler.scaleX(16));
		for (int i = 0; i < 4; i++) {
			paint.setColor(Color.YELLOW);
			activity.getGraphics().drawText(activity.getString(R.string.wrc_area_total, ChipPainter.formatChips(totals[i])),
					areas[i].left, 395.0F, canvas, paint);
			paint.setColor(Color.WHITE);
			activity.getGraphics().drawText(activity.getString(R.string.wrc_area_self, ChipPainter.formatChips(selfBets[i])),
					areas[i].left, 415.0F, canvas, paint);
		}
		for (int i = 0; i < CHIPS.length; i++) {
			// Chips sit 58 units apart from x 560, so index 3 is centred at 734.
			game.getChipPainter().drawDisc(i == selected ? Color.YELLOW : Color.LTGRAY, ChipPainter.formatChips(CHIPS[i]),
					560 + i * 58, CHIP_Y, canvas, paint);
		}
	}

	/**
	 * A press on a chip selects it; a press on a seat while bets are open bets the chip there.
	 * The banker and his partner do not bet.
	 */
	final void onTouch(int x, int y, boolean up) {
		// Only presses act; releases are ignored.
		if (up || game.getState() == WrcState.STATE_LOADING) {
			return;
		}
		int dx = (int) (x / ScreenScaler.scaleX);
		int dy = (int) (y / ScreenScaler.scaleY);
		for (int i = 0; i < CHIPS.length; i++) {
			// The hit area is a square within 24 units of each chip centre; for index 1 that is dx
			// 595 to 641 around 618.
			if (Math.abs(dx - (560 + i * 58)) < 24 && Math.abs(dy - CHIP_Y) < 24) {
				select(i);
				return;
			}
		}
		for (int i = 0; i < 4; i++) {
			// The seat number sent is i + 1, so box 0 bets on seat 1; a chip hit has already
			// returned, so a press on the chip row never bets.
			if (areas[i].contains(dx, dy) && game.getState() == WrcState.STATE_ADD && !game.getDealerState().isDealer()) {
				game.getProtocol().bet(i + 1, CHIPS[selected]);
				return;
			}
		}
	}
}
