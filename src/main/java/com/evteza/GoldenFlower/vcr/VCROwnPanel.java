/*
 * Stores only the activity reference; it has no behaviour of its own.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The table's own-player panel. The controller builds it at init and keeps it.
 */
final class VCROwnPanel {
    private final VCRActivity activity;

    VCROwnPanel(VCRActivity activity) {
        this.activity = activity;
    }
}
