/*
 * On the action, restarts the countdown in ADD from its current count and moves the controller to
 * ADD, so the countdown's startCount becomes the remaining count.
 */
package com.evteza.GoldenFlower.vcr;

import com.evteza.GoldenFlower.game.ActionCallback;

final class VCRAddListener implements ActionCallback
{
    final VcrGameController logic;
    
    VCRAddListener(final VcrGameController logic) {
        this.logic = logic;
    }
    
    @Override
	public final void onAction() {
        this.logic.countdown.setState(VCRState.ADD, this.logic.countdown.getCount());
        this.logic.setState(VCRState.ADD);
    }
}
