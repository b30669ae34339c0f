/*
 * Stores only the activity reference; it has no behaviour of its own.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The table's menu panel. The controller builds it at init and keeps it.
 */
final class VCRMenuPanel {
    private final VCRActivity activity;

    VCRMenuPanel(VCRActivity activity) {
        this.activity = activity;
    }
}
