/*
 * TimerTask that runs once a second on the timer thread and ticks the controller's countdown and
 * heartbeat monitor. It returns early while the activity is gone, is exiting or has no controller
 * yet. Both parts are null-checked because the init task may not have created them yet.
 */
package com.evteza.GoldenFlower.vcr;

import java.util.TimerTask;

final class VCRTickTask extends TimerTask
{
    final VCRTimer owner;
    
    VCRTickTask(final VCRTimer owner) {
        this.owner = owner;
    }
    
    @Override
	public final void run() {
        if (this.owner.activity == null || this.owner.activity.getGameController() == null || this.owner.activity.exiting) {
            return;
        }
        // The action countdown ticks before the heartbeat monitor on each second.
        if (this.owner.activity.getGameController().getCountdown() != null) {
            this.owner.activity.getGameController().getCountdown().tick();
        }
        if (this.owner.activity.getGameController().getHeartbeatMonitor() != null) {
            this.owner.activity.getGameController().getHeartbeatMonitor().tick();
        }
    }
}
