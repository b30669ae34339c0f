/*
 * Closes the charge dialog when its close image is tapped, dismissing it through the dialog's self
 * field.
 */
package com.evteza.GoldenFlower.wrc;

import android.view.View;

final class ChargeCloseClickListener implements View.OnClickListener {
	final ChargeDialog dialog;
	ChargeCloseClickListener(ChargeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View view) {
		dialog.self.dismiss();
	}
}
