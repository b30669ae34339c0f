/*
 * Each release builds a fresh SlotDialog and replaces the activity's slotDialog reference before
 * showing it.
 */
package com.evteza.GoldenFlower.slot;

/**
 * Release action of the dialog button: shows a new SlotDialog.
 */
final class SlotDialogClick implements SlotCallback {
    final SlotActivity activity;

    SlotDialogClick(SlotActivity slotActivity) {
        activity = slotActivity;
    }

    @Override
    public final void onAction() {
        activity.slotDialog = new SlotDialog(activity);
        activity.slotDialog.show();
    }
}
