/*
 * Click listener that dismisses the dialog held by its SlotDialog owner whenever the view is
 * clicked.
 */
package com.evteza.GoldenFlower.slot;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final SlotDialog owner;

    DismissClickListener(SlotDialog dialog) {
        owner = dialog;
    }

    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}
