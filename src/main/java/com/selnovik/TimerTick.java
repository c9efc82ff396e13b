/*
 * Each firing starts the task on a retry thread, then discards this timer and books the next run.
 */
package com.selnovik;

import java.util.TimerTask;

class TimerTick extends TimerTask {
    final ScheduledTask owner;

    TimerTick(ScheduledTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.runInBackground();
        owner.cancelAndReschedule(this);
    }
}
