/*
 * Wraps a platform Dialog built with the slot title and layout. The close view's listener is given
 * this SlotDialog, and show() displays the dialog.
 */
package com.evteza.GoldenFlower.slot;

import android.app.Dialog;

import com.zrspysz.mv.dz.R;

/**
 * Dialog of the slot screen. Its close view dismisses it through DismissClickListener.
 */
public final class SlotDialog {
    Dialog dialog;

    public SlotDialog(SlotActivity slotActivity) {
        dialog = new Dialog(slotActivity);
        dialog.setTitle(R.string.slot_dialog_title);
        dialog.setContentView(R.layout.slot_dialog);
        dialog.findViewById(R.id.slot_dialog_close).setOnClickListener(new DismissClickListener(this));
    }

    public final void show() {
        dialog.show();
    }
}
