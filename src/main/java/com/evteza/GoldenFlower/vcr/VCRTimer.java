/*
 * Starts a daemon Timer that runs VCRTickTask one second after construction and then every second
 * until stop cancels both. A second call to stop does nothing because both fields are then null,
 * and ticking restarts only with a new VCRTimer.
 */
package com.evteza.GoldenFlower.vcr;

import java.util.Timer;
import java.util.TimerTask;

public final class VCRTimer
{
    VCRActivity activity;
    private Timer timer;
    private TimerTask task;
    
    public VCRTimer(final VCRActivity activity) {
        this.timer = null;
        this.task = null;
        this.activity = activity;
        // As a daemon, the timer thread does not keep the process alive.
        this.timer = new Timer("VCRTimer", true);
        this.task = new VCRTickTask(this);
        if (this.timer != null && this.task != null) {
            this.timer.schedule(this.task, 1000L, 1000L);
        }
    }
    
    public final void stop() {
        if (this.task != null) {
            this.task.cancel();
        }
        if (this.timer != null) {
            this.timer.cancel();
        }
        this.task = null;
        this.timer = null;
    }
}
