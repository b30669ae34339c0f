/*
 * Forwards the peek button's click to the owning OperatePanel, which disables the button and
 * starts the peek.
 */
package com.evteza.GoldenFlower.game;

/**
 * Click action of the operate panel's peek button.
 */
final class PeekClickListener implements ButtonListener {
    final OperatePanel owner;

    PeekClickListener(OperatePanel operatePanel) {
        this.owner = operatePanel;
    }

    @Override
    public final void onClick() {
        this.owner.onPeekClick();
    }
}
