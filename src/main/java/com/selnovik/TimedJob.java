package com.selnovik;

import java.util.Date;

/**
 * A daily job whose first run is at the time getStartTime gives.
 */
public abstract class TimedJob extends ScheduledJob {

    protected abstract Date getStartTime();

    @Override
    public void start(boolean runNow) {
        schedule(getStartTime());
    }
}
