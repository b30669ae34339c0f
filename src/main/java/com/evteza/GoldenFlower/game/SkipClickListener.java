/*
 * Click handler for the skip button: it hides the buttons by clearing canGrab, hides the local
 * seat view and sends command byte 32.
 */
package com.evteza.GoldenFlower.game;

final class SkipClickListener implements ButtonListener {
    final GrabPhaseController owner;

    SkipClickListener(GrabPhaseController grabPhaseController) {
        this.owner = grabPhaseController;
    }

    @Override
    public final void onClick() {
        this.owner.canGrab = false;
        this.owner.seatViews[0].hide();
        this.owner.activity.getGame().getSender().send((byte) 32, 0);
    }
}
