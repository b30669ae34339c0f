/*
 * Buys package 2 for 100 gems through ChargeDialog.buy when the second charge image is tapped.
 */
package com.evteza.GoldenFlower.wrc;

import android.view.View;

final class ChargeTwoClickListener implements View.OnClickListener {
	final ChargeDialog dialog;
	ChargeTwoClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		ChargeDialog.buy(this.dialog, 2, 100);
	}
}
