/*
 * Buys package 3 for 1000 gems through ChargeDialog.buy when the third charge image is tapped.
 */
package com.evteza.GoldenFlower.wrc;

import android.view.View;

final class ChargeThreeClickListener implements View.OnClickListener {
	final ChargeDialog dialog;
	ChargeThreeClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		ChargeDialog.buy(this.dialog, 3, 1000);
	}
}
