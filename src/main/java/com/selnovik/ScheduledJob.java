package com.selnovik;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A server job run once a day on a timer thread of its own, named after the job.
 */
public abstract class ScheduledJob implements Runnable {

    protected static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public abstract String getName();

    /**
     * runNow: the first run is now; otherwise a day from now.
     */
    public void start(boolean runNow) {
        schedule(runNow ? new Date() : new Date(System.currentTimeMillis() + DAY_MILLIS));
    }

    protected void schedule(Date firstRun) {
        Timer timer = new Timer(getName(), true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                ScheduledJob.this.run();
            }
        }, firstRun, DAY_MILLIS);
    }
}
