/*
 * Stores only the activity reference; it has no behaviour of its own.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The table's tip panel. The controller builds it at init and keeps it.
 */
final class VCRTipPanel {
    private final VCRActivity activity;

    VCRTipPanel(VCRActivity activity) {
        this.activity = activity;
    }
}
