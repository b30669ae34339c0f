/*
 * Touch action that closes the PeekPanel choice overlay by calling cancelPeek.
 */
package com.evteza.GoldenFlower.game;

final class HideCallback implements TouchAction {
    final PeekPanel owner;

    HideCallback(PeekPanel peekPanel) {
        this.owner = peekPanel;
    }

    @Override
    public final void onTriggered() {
        this.owner.cancelPeek();
    }
}
