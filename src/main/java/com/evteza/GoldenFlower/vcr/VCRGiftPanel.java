/*
 * Stores only the activity passed at construction and adds no drawing, touch or network handling.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The table's gift panel; the gift button opens the gift dialog itself. The controller builds it at init and keeps it.
 */
final class VCRGiftPanel {
    private final VCRActivity activity;

    VCRGiftPanel(VCRActivity activity) {
        this.activity = activity;
    }
}
