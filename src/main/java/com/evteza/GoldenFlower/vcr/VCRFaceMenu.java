/*
 * Stores only the activity reference and adds no drawing, touch or network handling of its own.
 */
package com.evteza.GoldenFlower.vcr;

/**
 * The table's emoji menu; the chat bar's face button opens the emoji dialog itself. The controller builds it at init and keeps it.
 */
final class VCRFaceMenu {
    private final VCRActivity activity;

    VCRFaceMenu(VCRActivity activity) {
        this.activity = activity;
    }
}
