/*
 * tick and reset share one counter. Both are synchronized, so a reply that arrives during a tick
 * cannot be lost halfway.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * Sends the room heartbeat (4020) once INTERVAL seconds have passed without a heartbeat reply.
 * Ticked every second by VCRTimer.
 */
public final class VCRHeartbeatMonitor {
    private static final int INTERVAL = 10;
    private VcrGameController controller;
    private int remaining = INTERVAL;

    public VCRHeartbeatMonitor(VcrGameController controller) {
        this.controller = controller;
    }

    public final synchronized void tick() {
        // Counts down by one per tick, so the tenth tick after a reset sends. While the sender is
        // still null the count keeps falling below zero, so the first tick after the sender
        // appears sends at once.
        if (--remaining <= 0 && controller.getActionSender() != null) {
            remaining = INTERVAL;
            controller.getActionSender().sendHeartbeat();
        }
    }

    /** A heartbeat reply: the next one is due INTERVAL seconds from now. */
    public final synchronized void reset() {
        remaining = INTERVAL;
    }
}
