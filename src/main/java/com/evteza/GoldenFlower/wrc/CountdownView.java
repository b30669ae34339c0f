/*
 * Paints the number it is given in yellow at the fixed design position 578,86 with a scaled text
 * size; it keeps no count itself, so the caller supplies the value on every draw.
 */
package com.evteza.GoldenFlower.wrc;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.evteza.GoldenFlower.game.ScreenScaler;

/**
 * Draws the phase countdown beside the timer image.
 */
public final class CountdownView {
	private WrcActivity activity;

	CountdownView(WrcActivity activity) {
		this.activity = activity;
	}

	public final void draw(int count, Canvas canvas, Paint paint) {
		paint.setTextSize(ScreenScaler.scaleX(26));
		paint.setColor(Color.YELLOW);
		activity.getGraphics().drawText(Integer.toString(count), 578.0F, 86.0F, canvas, paint);
	}
}
