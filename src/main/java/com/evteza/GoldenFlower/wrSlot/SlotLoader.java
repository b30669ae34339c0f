/*
 * Tracks whether the room's loading stage has ended. finish() marks it done and hides the
 * activity's loading dialog; the flag never returns to false.
 */
package com.evteza.GoldenFlower.wrSlot;

/**
 * Loading stage of the room: open from creation until the login reply.
 */
public final class SlotLoader {
    private final WrSlotActivity activity;
    private boolean finished;

    SlotLoader(WrSlotActivity activity) {
        this.activity = activity;
    }

    public final void finish() {
        this.finished = true;
        this.activity.hideLoading();
    }

    public final boolean isFinished() {
        return this.finished;
    }
}
