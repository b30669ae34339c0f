package com.evteza.GoldenFlower.vcr;

import android.view.View;

/**
 * Close-button handler for the charge dialog. It dismisses the dialog through ownDialog, which
 * onCreate sets to the dialog itself.
 */
final class ChargeCloseListener implements android.view.View.OnClickListener {

    ChargeCloseListener(VCRChargeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.ownDialog.dismiss();
    }

    final VCRChargeDialog dialog;
}
