/*
 * Calls loadImage on the activity's SlotHelp, which it reaches through the package-private help
 * field.
 */
package com.evteza.GoldenFlower.slot;

/**
 * Release action of the help button: opens the help overlay.
 */
final class SlotHelpClick implements SlotCallback {
    final SlotActivity activity;

    SlotHelpClick(SlotActivity slotActivity) {
        activity = slotActivity;
    }

    @Override
    public final void onAction() {
        activity.help.loadImage();
    }
}
