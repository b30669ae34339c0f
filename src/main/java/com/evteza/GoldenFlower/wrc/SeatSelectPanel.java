/*
 * Draws and handles touches for a dealer-seat panel drawn on a Canvas. updateSeats turns
 * DealerEntry data into display strings for five fixed rows. draw paints those rows, one apply or
 * cancel button chosen by the dealer state, the notice text and a close button. onTouch routes
 * input to the same buttons, and show, hide and touches outside the buttons toggle the shared
 * visible flag.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;
import com.evteza.GoldenFlower.wrc.data.DealerEntry;
import com.zrspysz.mv.dz.R;

public final class SeatSelectPanel {
	/**
	 * updateSeats reads seatStates[0..4], so callers must pass at least five entries.
	 */
	private final int seatCount = 5;
	WrcActivity activity;
	private Bitmap background;
	private ImageButton applyButton;
	private ImageButton cancelButton;
	private ImageButton closeButton;
	private SeatInfo[] seats;
	private boolean visible;

	public SeatSelectPanel(WrcActivity activity) {
		this.activity = activity;
		background = activity.loadBitmap(R.drawable.wrc_sz_bg);
		applyButton = new ImageButton(activity, R.drawable.wrc_bt_wysz_0,
				R.drawable.wrc_bt_wysz_1, 222, 350, new SeatApplyListener(this));
		cancelButton = new ImageButton(activity, R.drawable.wrc_bt_wysz_2,
				R.drawable.wrc_bt_wysz_3, 222, 350, new SeatCancelListener(this));
		closeButton = new ImageButton(activity, R.drawable.wrc_bt_close_0,
				R.drawable.wrc_bt_close_1, 615, 15, new SeatCloseListener(this));
		seats = new SeatInfo[seatCount];
		for (int i = 0; i < seatCount; i++) {
			seats[i] = new SeatInfo();
		}
		visible = false;
	}

	public final void show() {
		visible = true;
	}

	public final void draw(Canvas canvas, Paint paint) {
		if (visible) {
			// The draw positions are fixed coordinates passed to the graphics helper.
			activity.getGraphics().drawBitmap(background, 137.0F, 31.0F, canvas, paint);
			paint.setTextSize(ScreenScaler.scaleX(21));
			for (int i = 0; i < seatCount; i++) {
				if (seats[i].isVisible()) {
					// Row i is drawn at y = 163 + 42*i, e.g. seat 4 at 331.
					paint.setColor(-13237760);
					activity.getGraphics().drawText(seats[i].getName(), 172.0F, 163 + i
							* 42, canvas, paint);
					activity.getGraphics().drawText(seats[i].getNumber(), 593.0F,
							163 + i * 42, canvas, paint);
					paint.setColor(Color.RED);
					activity.getGraphics().drawText(seats[i].getChips(), 450.0F,
							163 + i * 42, canvas, paint);
				}
			}
			// The apply button takes precedence over the cancel button; if neither applies, only
			// close is shown.
			if (activity.getController().getDealerState().canApply()) {
				applyButton.draw(canvas, paint);
			} else if (activity.getController().getDealerState().canCancelApply()) {
				cancelButton.draw(canvas, paint);
			}
			paint
					.setTextSize(ScreenScaler
							.scaleX(18));
			paint.setColor(-13237760);
			activity.getGraphics().drawText(
					activity.getController().getNotice().getText(),
					316.0F,
					436.0F,
					canvas, paint);
			closeButton.draw(canvas, paint);
		}
	}

	public final void updateSeats(DealerEntry[] seatStates) {
		int chips;
		for (int i = 0; i < seatCount; i++) {
			if (seatStates[i].getChips() > 0) {
				seats[i].setName(seatStates[i].getName());
				chips = seatStates[i].getChips();
				// One decimal step, e.g. 123,456,789 gives 1.23456789*100 = 123.45, truncated to
				// 123, then /100 = 1.23, shown as "1.23亿". The float cast can lose precision for
				// large values.
				if (chips >= 100000000) {// 1亿
					seats[i]
							.setChips((float) ((int) ((float) chips
									/ 100000000 * 100) / 100D)
									+ "亿");
				} else if (chips >= 10000) {// 1万
					// This truncates, e.g. 56,789 shows as "5万".
					seats[i].setChips((chips / 10000) + "万");
				} else {
					seats[i].setChips(Integer.toString(chips));
				}
				// Seat numbers are 1-based.
				seats[i].setNumber(Integer.toString(i + 1));
				seats[i].setVisible(true);
			} else {
				// A seat with zero or negative chips is hidden.
				seats[i].setVisible(false);
			}
		}
	}

	public final boolean onTouch(int tx, int ty, boolean isButtonUp) {
		// While visible, every touch is consumed, including touches that hide the panel.
		boolean handled = false;

		if (visible) {
			handled = true;
			if (activity.getController().getDealerState().canApply()) {
				if (!applyButton.onTouch(tx, ty, isButtonUp)) {
					// The empty branch means the close button consumed the touch itself. A press
					// (not a release) that misses every button hides the panel.
					if (closeButton.onTouch(tx, ty,
							isButtonUp)) {
					} else if (!isButtonUp) {
						this.visible = false;
					}
				}
			} else if (activity.getController().getDealerState().canCancelApply()) {
				if (!cancelButton.onTouch(tx, ty, isButtonUp)) {
					if (closeButton.onTouch(tx, ty, isButtonUp)) {
					} else if (!isButtonUp) {
						this.visible = false;
					}
				}
			} else {
				if (closeButton.onTouch(tx, ty, isButtonUp)) {
				} else if (!isButtonUp) {
					this.visible = false;
				}
			}
		}
		return handled;
	}

	public final void hide() {
		visible = false;
	}
}
