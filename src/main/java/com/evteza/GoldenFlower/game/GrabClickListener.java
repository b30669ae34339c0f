/*
 * Click handler for the grab button: when a full grab is allowed it hides the buttons and the
 * local seat view and sends command byte 16, otherwise it shows the tip prepared in onGrabStart.
 */
package com.evteza.GoldenFlower.game;

final class GrabClickListener implements ButtonListener {
    final GrabPhaseController owner;

    GrabClickListener(GrabPhaseController grabPhaseController) {
        this.owner = grabPhaseController;
    }

    @Override
    public final void onClick() {
        if (this.owner.fullGrab) {
            this.owner.canGrab = false;
            this.owner.seatViews[0].hide();
            this.owner.activity.getGame().getSender().send((byte) 16, 0);
            return;
        }
        this.owner.activity.showTip(this.owner.tipText);
    }
}
