/*
 * Buys package 1 for 5 gems through ChargeDialog.buy when the first charge image is tapped.
 */
package com.evteza.GoldenFlower.wrc;

import android.view.View;

final class ChargeOneClickListener implements View.OnClickListener {
	final ChargeDialog dialog;
	ChargeOneClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		ChargeDialog.buy(this.dialog, 1, 5);
	}
}
