/*
 * Holds the odds table and draws round labelled chips, placed in design units and scaled to the
 * screen. formatChips is also the shared coin formatter used by the panels, lists and asset text.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * The chip table (odds chip of each card type) and the painter of chips on the canvas.
 */
public final class ChipPainter {
	/** Odds of card types 1 to 7; the server pays by the same table. */
	static final int[] ODDS = {1, 1, 2, 3, 4, 5, 5};
	private static final int[] COLORS = {Color.GRAY, Color.WHITE, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.RED};
	private WrcActivity activity;

	ChipPainter(WrcActivity activity) {
		this.activity = activity;
	}

	/**
	 * typeIndex 0 to 6 reads ODDS, so index 3 gives chip 3; any index outside that range throws.
	 */
	public final int getChipId(int typeIndex) {
		return ODDS[typeIndex];
	}

	/** A chip of the odds chipId: a disc in its colour with "xN" on it. */
	public final void drawChip(int chipId, int x, int y, Canvas canvas, Paint paint) {
		// chipId indexes COLORS, so odds 1 to 5 from ODDS pick WHITE through RED; GRAY at index 0
		// is reached only by chipId 0.
		drawDisc(COLORS[chipId], "x" + chipId, x, y, canvas, paint);
	}

	final void drawDisc(int color, String text, int x, int y, Canvas canvas, Paint paint) {
		paint.setColor(color);
		canvas.drawCircle(ScreenScaler.scaleX((float) x), ScreenScaler.scaleY((float) y), ScreenScaler.scaleX(18.0F), paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(ScreenScaler.scaleX(14));
		// measureText returns screen pixels, so the width is divided by scaleX back into design
		// units before halving to centre the text on x; y + 5 lowers the baseline toward the
		// disc's middle.
		activity.getGraphics().drawText(text, x - paint.measureText(text) / 2 / ScreenScaler.scaleX, y + 5, canvas, paint);
	}

	/** Coins as the room writes them: 1.23亿, 15万 or the plain number. */
	static String formatChips(int chips) {
		if (chips >= 100000000) {
			// Integer division first drops to units of a million, then /100.0 gives two decimals:
			// 123456789 becomes 123, then 1.23亿.
			return (chips / 1000000) / 100.0 + "亿";
		} else if (chips >= 10000) {
			// Truncates: 159999 gives 15万.
			return chips / 10000 + "万";
		}
		return Integer.toString(chips);
	}
}
