package com.evteza.GoldenFlower.vcr;

/**
 * Timer callback that sets the owning bet area's betEnabled flag once its bet timer reports a
 * timeout.
 */
final class BetAreaTimerListener implements BetTimerListener {

    BetAreaTimerListener(VCRBetArea area) {
        this.area = area;
    }

    @Override
    public final void onTimeout() {
        area.betEnabled = true;
    }

    final VCRBetArea area;
}
