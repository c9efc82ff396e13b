/*
 * Runs a task at times given by nextRunTime: each booking makes a new java.util.Timer holding one
 * TimerTick, and each tick starts execute on a retrying thread and books the next run.
 */
package com.selnovik;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ScheduledTask {
    static Logger LOG = LoggerFactory.getLogger(ScheduledTask.class);
    public final static long RETRY_INTERVAL_MS = 10 * 60 * 1000; // 10 minutes
    private Timer timer;

    public abstract void execute() throws NotifyException;
    protected abstract Date nextRunTime();
    public abstract String getTaskName();

    /**
     * With initialCall true, the task also starts at once, in addition to the booked run.
     */
    public void scheduleTask(boolean initialCall) {
        if (initialCall) runInBackground();
        scheduleNext();
    }

    /**
     * Requires scheduleTask to have been called first, because timer stays null until the first
     * scheduleNext.
     */
    public void restart() {
        timer.cancel();
        scheduleNext();
    }

    /**
     * Precondition as for restart. Cancels the timer, so no further run is booked.
     */
    public void stop() {
        timer.cancel();
    }

    protected void scheduleNext() {
        timer = new Timer();
        timer.schedule(new TimerTick(this), nextRunTime());
    }

    void runInBackground() {
        new TaskRetryThread(this).start();
    }

    void cancelAndReschedule(TimerTask timerTask) {
        timerTask.cancel();
        timer.cancel();
        scheduleNext();
    }
}
